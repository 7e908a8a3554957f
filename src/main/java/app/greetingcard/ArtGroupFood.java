/*
 * Holds four multi-line food art cards for the emoji panel's art section, each made by
 * GreetingCard.create from one string. Three cards mix emoji rows with a line of English words
 * such as "Happy Birthday" or "Pizza night".
 */
package app.greetingcard;

/**
 * Food art cards for the emoji panel's art section.
 */
public class ArtGroupFood {
    /**
     * Each card's text opens with "\n" and ends with no newline after its last row. The leading
     * spaces line the rows up into a shape, so they must change together with the emoji in those
     * rows. Many emoji here are surrogate pairs, two Java chars each.
     */
    public static final GreetingCard[] items = {
            GreetingCard.create(""
                    + "\n"
                    + "      \ud83d\udd6f\ud83d\udd6f\ud83d\udd6f\n"
                    + "   \ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\n"
                    + "\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\n"
                    + "\ud83c\udf82 Happy Birthday \ud83c\udf82"),
            GreetingCard.create(""
                    + "\n"
                    + "  \ud83c\udf53\ud83c\udf53      \ud83c\udf53\ud83c\udf53\n"
                    + "\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\n"
                    + "\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\n"
                    + "  \ud83c\udf53\ud83c\udf53\ud83c\udf53\ud83c\udf53\n"
                    + "    \ud83c\udf53\ud83c\udf53\n"
                    + "      \ud83c\udf53"),
            GreetingCard.create(""
                    + "\n"
                    + "\u2615\u2615\u2615\u2615\u2615\n"
                    + "\u2615 Good Morning \u2615\n"
                    + "\ud83e\udd50\ud83e\udd50\ud83e\udd50\ud83e\udd50\ud83e\udd50"),
            GreetingCard.create(""
                    + "\n"
                    + "\ud83c\udf55\ud83c\udf55\ud83c\udf55\ud83c\udf55\n"
                    + "\ud83c\udf55 Pizza night \ud83c\udf55\n"
                    + "\ud83c\udf55\ud83c\udf55\ud83c\udf55\ud83c\udf55")
    };
}
