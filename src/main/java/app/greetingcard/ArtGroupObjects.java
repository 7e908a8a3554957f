/*
 * Holds four multi-line object art cards for the emoji panel's art section, each built by
 * GreetingCard.create from one string of emoji rows. Indents made of leading spaces shape three of
 * the cards, and the second card puts the words "For you" in its middle row.
 */
package app.greetingcard;

/**
 * Object art cards for the emoji panel's art section.
 */
public class ArtGroupObjects {
    /**
     * Each card's string starts with "\n" and has no newline after its final row. In the first
     * card, each symbol is written as two escapes, so a row's char count is double what it shows.
     * Indents and symbols have to be changed together, or the rows of a card no longer line up.
     */
    public static final GreetingCard[] items = {
            GreetingCard.create(""
                    + "\n"
                    + "  \u2764\ufe0f\u2764\ufe0f      \u2764\ufe0f\u2764\ufe0f\n"
                    + "\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\n"
                    + "\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\n"
                    + "  \u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\u2764\ufe0f\n"
                    + "    \u2764\ufe0f\u2764\ufe0f\n"
                    + "      \u2764\ufe0f"),
            GreetingCard.create(""
                    + "\n"
                    + "\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf81\n"
                    + "\ud83c\udf81 For you \ud83c\udf81\n"
                    + "\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf81"),
            GreetingCard.create(""
                    + "\n"
                    + "      \u2b50\n"
                    + "    \ud83c\udf84\ud83c\udf84\n"
                    + "  \ud83c\udf84\ud83c\udf84\ud83c\udf84\n"
                    + "\ud83c\udf84\ud83c\udf84\ud83c\udf84\ud83c\udf84\n"
                    + "      \ud83c\udf81"),
            GreetingCard.create(""
                    + "\n"
                    + "  \ud83d\udc8e\ud83d\udc8e      \ud83d\udc8e\ud83d\udc8e\n"
                    + "\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\n"
                    + "\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\n"
                    + "  \ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\ud83d\udc8e\n"
                    + "    \ud83d\udc8e\ud83d\udc8e\n"
                    + "      \ud83d\udc8e")
    };
}
