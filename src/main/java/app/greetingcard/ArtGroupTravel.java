/*
 * Holds four multi-line travel art cards for the emoji panel's art section, built by
 * GreetingCard.create. Two cards end with an English line, "Have a nice trip" or "On my way",
 * between emoji.
 */
package app.greetingcard;

/**
 * Travel art cards for the emoji panel's art section.
 */
public class ArtGroupTravel {
    /**
     * Every card's text starts with "\n" and has no final newline. The spaces between and before
     * the emoji place them on their rows, so editing one row can throw off the layout of the rows
     * around it.
     */
    public static final GreetingCard[] items = {
            GreetingCard.create(""
                    + "\n"
                    + "\u2708\ufe0f \u2601\ufe0f    \u2601\ufe0f\n"
                    + "  \u2601\ufe0f  \u2708\ufe0f\n"
                    + "\ud83c\udfd6\ufe0f Have a nice trip \ud83c\udfd6\ufe0f"),
            GreetingCard.create(""
                    + "\n"
                    + "\ud83c\udf19   \u2b50   \u2b50\n"
                    + "  \u2b50   \ud83d\ude80\n"
                    + "\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d"),
            GreetingCard.create(""
                    + "\n"
                    + "\ud83d\ude97\ud83d\udca8\ud83d\ude97\ud83d\udca8\n"
                    + "\ud83d\udee3\ufe0f On my way \ud83d\udee3\ufe0f"),
            GreetingCard.create(""
                    + "\n"
                    + "  \ud83c\udf0d\ud83c\udf0d      \ud83c\udf0d\ud83c\udf0d\n"
                    + "\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\n"
                    + "\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\n"
                    + "  \ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\ud83c\udf0d\n"
                    + "    \ud83c\udf0d\ud83c\udf0d\n"
                    + "      \ud83c\udf0d")
    };
}
