/*
 * Holds twelve short runs of emoji, with no words, as Phrase entries for the emoji panel's phrase
 * section.
 */
package app.blessings;

/**
 * Emoji strings for the emoji panel's phrase section.
 */
public class EmojiGroupFive {
    /**
     * Most entries are built from surrogate pairs, so three pictographs can be six chars long;
     * code that measures or cuts these strings has to go by code points.
     */
    public static final Phrase[] entries = {
            new Phrase("\u2764\ufe0f\ud83d\udc95\ud83d\udc96"),
            new Phrase("\ud83d\ude02\ud83d\ude02\ud83d\ude02"),
            new Phrase("\ud83d\udc4d\ud83d\udc4d"),
            new Phrase("\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f"),
            new Phrase("\ud83c\udf39\ud83c\udf39\ud83c\udf39"),
            new Phrase("\ud83c\udf89\ud83c\udf8a\ud83c\udf88"),
            new Phrase("\ud83d\ude0d\ud83d\ude18\ud83e\udd70"),
            new Phrase("\ud83d\udcaf\ud83d\udd25"),
            new Phrase("\ud83d\udc4f\ud83d\udc4f\ud83d\udc4f"),
            new Phrase("\ud83d\ude22\ud83d\udc94"),
            new Phrase("\ud83e\udd32\ud83e\udd32"),
            new Phrase("\u2728\ud83c\udf1f\u2b50")
    };
}
