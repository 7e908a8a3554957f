/*
 * Holds four multi-line art cards for the emoji panel's art section, each made by
 * GreetingCard.create from one string that lays emoji out in rows. Leading spaces give the rows
 * their shape, and one card puts the word "Woof!" on its middle row between emoji.
 */
package app.greetingcard;

/**
 * Animal art cards for the emoji panel's art section.
 */
public class ArtGroupAnimals {
    /**
     * Adjacent literals joined with + form one compile-time constant string per card. Each card's
     * text starts with "\n" and has no newline after its last row. The spaces before each row set
     * that row's indent, so changing their count or an emoji in one row shifts the drawing against
     * the rows above and below it.
     */
    public static final GreetingCard[] items = {
            GreetingCard.create(""
                    + "\n"
                    + "  \ud83d\udc31\ud83d\udc31      \ud83d\udc31\ud83d\udc31\n"
                    + "\ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\n"
                    + "\ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\n"
                    + "  \ud83d\udc31\ud83d\udc31\ud83d\udc31\ud83d\udc31\n"
                    + "    \ud83d\udc31\ud83d\udc31\n"
                    + "      \ud83d\udc31"),
            GreetingCard.create(""
                    + "\n"
                    + "\ud83d\udc36\ud83d\udc36\ud83d\udc36\ud83d\udc36\n"
                    + "\ud83d\udc36 Woof! \ud83d\udc36\n"
                    + "\ud83d\udc3e\ud83d\udc3e\ud83d\udc3e\ud83d\udc3e"),
            GreetingCard.create(""
                    + "\n"
                    + "      \ud83e\udd8b\n"
                    + "   \ud83e\udd8b\ud83c\udf38\ud83e\udd8b\n"
                    + "\ud83c\udf38\ud83e\udd8b\ud83c\udf38\ud83e\udd8b\ud83c\udf38\n"
                    + "   \ud83e\udd8b\ud83c\udf38\ud83e\udd8b\n"
                    + "      \ud83e\udd8b"),
            GreetingCard.create(""
                    + "\n"
                    + "  \ud83d\udc3c\ud83d\udc3c      \ud83d\udc3c\ud83d\udc3c\n"
                    + "\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\n"
                    + "\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\n"
                    + "  \ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\ud83d\udc3c\n"
                    + "    \ud83d\udc3c\ud83d\udc3c\n"
                    + "      \ud83d\udc3c")
    };
}
