/*
 * Holds a fixed catalog of multi-line birthday card texts, each wrapped once as a GreetingCard
 * when the class is first initialized. The single static array is the class's only member, so
 * outside code reaches a template by its position, and the order of entries is the only key to it.
 * Every text is a chain of string literals, which Java folds into one compile-time constant, so
 * the leading and trailing empty literals add nothing. Every text starts with a line break, and
 * rows are separated by a bare newline with no carriage return.
 */
package app.greetingcard;

/**
 * Declares no constructor or methods, so the compiler supplies a public no-argument one; no
 * instance is needed, because the array is static and is read straight from the class.
 */
public class CardTemplates {
    /**
     * Holds seventeen cards, so valid indices run 0 to 16 and templates[17] throws
     * ArrayIndexOutOfBoundsException; a random pick bounded by templates.length, as with
     * nextInt(templates.length) giving 0 to 16, stays in range even if entries are added. final
     * fixes only the array reference, so any code can overwrite an element or change a card's
     * public text, and every reader then sees the change. The pictures rely on leading spaces
     * inside rows, so trimming a row shifts its layout. The fourteenth entry ends with an extra
     * newline, which leaves an empty last line, and the seventeenth uses blank lines to separate
     * its blocks.
     */
    public static final GreetingCard[] templates = {
            GreetingCard.create("" +
                    "\n" +
                    "     \ud83d\udd25     \ud83d\udd25     \ud83d\udd25\n" +
                    "     \ud83d\udc9f     \ud83d\udc9f     \ud83d\udc9f\n" +
                    "     \ud83d\udc9f     \ud83d\udc9f     \ud83d\udc9f\n" +
                    "\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\n" +
                    "\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\n" +
                    "\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\n" +
                    "\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\ud83c\udf6f\n" +
                    "\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\n" +
                    "Happy\ud83d\udc93\ud83d\udc93birthday!\n" +
                    "\ud83c\udf89\ud83c\udf89\ud83c\udf89\ud83c\udf89\ud83c\udf89\ud83c\udf89\ud83c\udf89\n"),
            GreetingCard.create("" +
                    "\n" +
                    "     \ud83c\udf88     \ud83c\udf88     \ud83c\udf88\n" +
                    "\ud83c\udf88\ud83c\udf8a\ud83c\udf89\ud83c\udf82\ud83c\udf89\ud83c\udf8a\ud83c\udf88\n" +
                    "\u2728\ud83c\udf89\ud83c\udf81\ud83c\udf8a\ud83c\udf81\ud83c\udf89\u2728\n" +
                    "\ud83d\ude16\ud83c\udf1f\u2b50\u2728\u2b50\u2728\u2728\n" +
                    "     \u2728\ud83c\udf1f\u2b50\ud83c\udf1f\ud83d\ude16\n" +
                    "          \ud83d\ude16\ud83c\udf1f\ud83d\ude16\n" +
                    "\u2728          \u2728\n" +
                    "               \ud83d\udca5          \u2728\n" +
                    "               \ud83d\udd25\n" +
                    "          \ud83d\udc97\u2764\ud83d\udc97\n" +
                    "     \ud83d\udc97\u2764\u2764\u2764\ud83d\udc97\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "H       \ud83c\udf53\ud83c\udf53\ud83c\udf53       B\u2728\n" +
                    "A     \ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82     I \ud83d\udc93\n" +
                    "P    @\ud83d\udc51@\ud83d\udc51@      R D\n" +
                    "P   \ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70 T A\n" +
                    "Y @====@====@ H Y\n"),
            GreetingCard.create("" +
                    "\n" +
                    "\u3002   \ud83d\udd25      \ud83d\udd25      \ud83d\udd25`\u2019\n" +
                    "      \u2665      \u2666      \u2660\u3002\n" +
                    "*     \u2660      \u2663\uff0a  \u2666\n" +
                    "\ud83c\udfc0\ud83c\udfc8\ud83d\udd14\ud83c\udf89\ud83d\udd12\ud83d\udc51\ud83d\udcfa\ud83d\udcfb\n" +
                    "\ud83c\udf59\ud83c\udf73\ud83d\udc7b\ud83d\udcbf\ud83d\udc1a\u26c4\u26f3\u26be\n" +
                    "**HappyBirthdayToYou**\n" +
                    "\u2665\ud83d\udc97\ud83d\udc9b\ud83d\udc93\ud83d\udc9a\ud83d\udc9c\ud83d\udc99\ud83d\udc98\n" +
                    "\ud83c\udf82\ud83c\udf70\ud83c\udf82\ud83c\udf70\ud83c\udf82\ud83c\udf70\ud83c\udf82\ufffd\ufffd\ufffd\ufffd\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "            ()   () ()  ()  ()\n" +
                    "        \u0325 _\u0332 \u2551  \u2551 \u2551 \u2551  \u2551 _\u0332   \u0325\n" +
                    "    {.\u2022 _ \u2665 _ \u2022 _ \u2665_ \u2022.}\n" +
                    "  _{\u2022.\ud83d\udc93. _ .\ud83d\udc93. _ .\ud83d\udc93.\u2022}_\n" +
                    "~~~~~~~~~~~~~~~~~~\n" +
                    "\u2022*\u2022.\u0570\u0251\u0539\u0539\u057e \u048d\u00ed\u027e\u0535\u0570\u056a\u0251\u057e.\u2022*\u2022\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "*\u3002+      i i i i    \u3001\"\u3002\n" +
                    "\u2728\ud83c\udfb6\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83d\udc97\ud83d\udc90\n" +
                    "\ud83c\udfb5\ud83c\udf1f\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf7a\ud83c\udf81\n" +
                    "\ud83c\udf74\ud83c\udf82\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf82\ud83c\udf78\n" +
                    "\ud83c\udf89\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83d\udc8d\n" +
                    "\ud83c\udf82\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf70\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83d\ude18Happy Birthday!\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "    \u30fe(\uff20\u2312\u30fc\u2312\uff20)\u30ce\n" +
                    "\u2728HAPPY BIRTHDAY\u2728\n" +
                    " __i_i_i_i_i_i_i_i_i_i_i_i_\n" +
                    "(\uff3f\uff0a\uff3f\uff0a\uff0a\uff0a\uff0a\uff3f\uff0a\uff3f)\n" +
                    "(\uffe3\uff0a\uffe3\uff0a\uff0a\uff0a\uff0a\uffe3\uff0a\uffe3)\n" +
                    "(\uffe3\uff0a\uffe3\uff0a\uff0a\uff0a\uff0a\uffe3\uff0a\uffe3)\n" +
                    " \uffe3\uffe3)\uffe3\uffe3\uffe3\uffe3\uffe3(\uffe3\uffe3\n" +
                    "       _)\uffe3\uffe3\uffe3\uffe3\uffe3(_\n" +
                    "    \uff5c_\uff3f\uff3f\uff3f\uff3f___\uff5c\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "  \ud83c\udf82\u3000 \u203b\u3000\u02da\u3000 \u3002   \ud83c\udf70\n" +
                    "          \ud83d\udd25\ud83d\udd25\ud83d\udd25\n" +
                    "         +\u2502 \u2502 \u2502 \u2234 \ud83c\udf45\n" +
                    "  \u2728 \u250e\u2500\u2500\u2500\u2500\u2512\n" +
                    "*\u3002   \u2503\ud83c\udf53\ud83c\udf53\ud83c\udf53\u2503+ \u02da\n" +
                    "    \u250e\u2538\u2500\u2500\u2500\u2500\u2538\u2512\n" +
                    "\u3002\u2503~\u24d7\u24d0\u24df\u24df\u24e8~\u2503\ud83c\udfb5\n" +
                    "\u250e\u2538\u2500\u2500\u2500\u2500\u2500\u2500\u2538\u2512\n" +
                    "\u2503\u24d1\u24d8\u24e1\u24e3\u24d7\u24d3\u24d0\u24e8\u2503*\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "       , , , , , , ,\n" +
                    "       | | | | | | |\n" +
                    "{\ud83c\udf82_\u2022_\ud83c\udf82_\u2022_\ud83c\udf82}\n" +
                    "{\ud83c\udf82_\u2022_\ud83c\udf82_\u2022_\ud83c\udf82}\n" +
                    "{\ud83c\udf82_\u2022_\ud83c\udf82_\u2022_\ud83c\udf82}\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "\u2728\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\u2728\n" +
                    "\ud83c\udf39\u2728\u2728\ud83c\udf80\u2728\u2728\ud83c\udf39\n" +
                    "\ud83c\udf39\ud83c\udf1f\ud83c\udf81\ud83d\ude46\ud83c\udf81\ud83c\udf1f\ud83c\udf39\n" +
                    "\ud83c\udf39\ud83c\udf1f\ud83c\udf81\ud83d\udc8e\ud83c\udf81\ud83c\udf1f\ud83c\udf39\n" +
                    "\ud83c\udf39\ud83c\udf1f\ud83c\udf81\ud83d\udc93\ud83c\udf81\ud83c\udf1f\ud83c\udf39\n" +
                    "\ud83c\udf39Happy birthday\ud83c\udf39\n" +
                    "\u2728\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\ud83c\udf39\u2728\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "\u2728/)/)        i i  i i *\n" +
                    "(  .  .)*      |\ud83c\udf1f\ud83c\udf1f|\n" +
                    "( \u3064\"\u2665 | \ud83d\udc9b\ud83d\udc9b\ud83d\udc9b|\n" +
                    "HAPPYBIRTHDAY\ud83c\udfb6\n" +
                    "\ud83d\udc98ANDILOVEYOU\u2728\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "\u2600\u2600\u2600\u2600\u2600\u2600\u2600\u2600\n" +
                    "\ud83c\udf3ahappy     birthday!\ud83c\udf3a\n" +
                    "  \ufffd\ufffd\ufffd\ufffd\ud83c\udf37\ud83c\udf37\ud83c\udf37\ud83c\udf37\ud83c\udf37\ud83c\udf37\n" +
                    "     \ud83c\udfe0\ud83c\udfe0\ud83c\udfe0\ud83c\udfe0\ud83c\udfe0\ud83c\udfe0\n" +
                    "       \ud83d\ude46\ud83d\ude46\ud83d\ude46\ud83d\ude46\ud83d\ude46\n" +
                    "          \ud83c\udf89\ud83c\udf89\ud83c\udf89\ud83c\udf89\n" +
                    "            \ud83c\udf8a\ud83c\udf8a\ud83c\udf8a\n" +
                    "            \ud83c\udf88\ud83c\udf88\ud83c\udf88\n" +
                    "               \ud83c\udf81\ud83c\udf90\n" +
                    "                 \ud83d\udc36\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "\ud83c\udf82\ud83c\udf82\u2728\u2002\u2002\u2002\u2002\u2728\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf39\ud83c\udf82\ud83c\udf81\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    " \ud83c\udf82\ud83c\udf82\ud83c\udf39\u2002\u2002\ud83c\udf39\ud83c\udf82\ud83c\udf82\n" +
                    "\u2728\ud83c\udf82\ud83d\udc8e\ud83d\udc8d\ud83d\udc8e\ud83c\udf82\u2728\n" +
                    "    \u2728\u2002\ud83c\udf82\ud83d\udc9d\ud83c\udf82\u2002\u2728\n" +
                    "\u2002\u2002     \u2728 \u2002\ud83c\udf82\u2002\u2002\u2728\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "\u2728\ud83c\udf7a\ud83c\udf7a\ud83c\udf7a\ud83c\udf7a\ud83c\udf7a\u2728\n" +
                    "\ud83c\udf7a\u2728\u2728\ud83c\udfa9\u2728\u2728\ud83c\udf7a\n" +
                    "\ud83c\udf7a\ud83c\udf1f\ud83c\udf81\ud83d\udc66\ud83c\udf81\ud83c\udf1f\ud83c\udf7a\n" +
                    "\ud83c\udf7a\ud83c\udf1f\ud83c\udf81\ud83d\udcbc\ud83c\udf81\ud83c\udf1f\ud83c\udf7a\n" +
                    "\ud83c\udf7a\ud83c\udf1f\ud83c\udf81\ud83d\udd25\ud83c\udf81\ud83c\udf1f\ud83c\udf7a\n" +
                    "\ud83c\udf7aHappy birthday\ud83c\udf7a\n" +
                    "\u2728\ud83c\udf7a\ud83c\udf7a\ud83c\udf7a\ud83c\udf7a\ud83c\udf7a\u2728\n" +
                    "\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "         \ud83c\udf1f\n" +
                    " \u2002\u2002\u2002\u2002\ud83c\udf89\ud83c\udf89\ud83c\udf89\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ufffd\ufffd\ufffd\ufffd\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\u2002\u2002\u2002\u2002\u2002\u2002\n" +
                    "\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\u2002\u2002\u2002\u2002\u2002\u2002\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\n" +
                    "  \ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf78\ud83c\udf78\ud83c\udf78\ud83c\udf78\ud83c\udf78\ud83c\udf78\n" +
                    ""),
            GreetingCard.create("" +
                    "\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf81\ud83c\udf82\n" +
                    "\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf81\n" +
                    "\ud83c\udf81\ud83c\udf82\ufffd\ufffd\ufffd\ufffd\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf81\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf81\n" +
                    "\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf81\n" +
                    "\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf81\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf81\ud83c\udf81\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf81\ud83c\udf82\ud83c\udf82\ud83c\udf82\n"),
            GreetingCard.create("" +
                    "\n" +
                    "\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\ud83c\udf82\u2728\n" +
                    "\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\u2728\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\n" +
                    "\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\n" +
                    "\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\n" +
                    "\n" +
                    "\ud83c\udf82\ud83c\udf82\ud83c\udf82\u2728\u2728\ud83c\udf82\ud83c\udf82\ud83c\udf82\u2728\n" +
                    "\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\n" +
                    "\ud83c\udf82\ud83c\udf82\ufffd\ufffd\ufffd\ufffd\u2728\u2728\ud83c\udf82\ud83c\udf82\ud83c\udf82\u2728\n" +
                    "\ud83c\udf82\u2728\u2728\u2728\u2728\ud83c\udf82\u2728\u2728\u2728\n" +
                    "\ud83c\udf82\u2728\u2728\u2728\u2728\ud83c\udf82\u2728\u2728\u2728\n" +
                    "\n" +
                    "\u2728\u2728\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\u2728\n" +
                    "\u2728\u2728\u2728\ud83c\udf82\u2728\u2728\ud83c\udf82\u2728\u2728\n" +
                    "\u2728\u2728\u2728\ud83c\udf82\ud83c\udf82\ud83c\udf82\ud83c\udf82\u2728\u2728\n" +
                    "\u2728\u2728\u2728\u2728\u2728\u2728\ud83c\udf82\u2728\u2728\n" +
                    "\u2728\u2728\u2728\ud83c\udf82\ud83c\udf82\ud83c\udf82\u2728\u2728\u2728\n" +
                    "\n" +
                    "\u2728B\u2728I\u2728R\u2728T\u2728H\u2728\u2728\n" +
                    "\u2728\u2728\u2728\u2728\u2728D\u2728A\u2728Y\u2728\n")
    };
}
