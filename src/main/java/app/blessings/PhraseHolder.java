/*
 * Holds 22 text faces as Phrase entries for the emoji panel's phrase section, each written as
 * ASCII punctuation mixed with Unicode escapes and inserted as a whole string.
 */
package app.blessings;

/**
 * Text faces for the emoji panel's phrase section.
 */
public class PhraseHolder {
    /**
     * Inside a Java string literal, "\\" is one escaped backslash, so the second entry inserts a
     * single backslash where the source shows two. The last four entries are plain ASCII, and no
     * entry needs surrogate pairs, so each Java char here is one code point.
     */
    public static final Phrase[] phrases = {
            new Phrase("( \u0361\u00b0 \u035c\u0296 \u0361\u00b0)"),
            new Phrase("\u00af\\_(\u30c4)_/\u00af"),
            new Phrase("(\u256f\u00b0\u25a1\u00b0)\u256f\ufe35 \u253b\u2501\u253b"),
            new Phrase("\u252c\u2500\u252c\u30ce( \u00ba _ \u00ba\u30ce)"),
            new Phrase("\u0ca0_\u0ca0"),
            new Phrase("(\u3065\uff61\u25d5\u203f\u203f\u25d5\uff61)\u3065"),
            new Phrase("\u0295\u2022\u1d25\u2022\u0294"),
            new Phrase("\u1555( \u141b )\u1557"),
            new Phrase("(\u25d5\u203f\u25d5\u273f)"),
            new Phrase("(\u1d54\u1d25\u1d54)"),
            new Phrase("\u0f3c \u3064 \u25d5_\u25d5 \u0f3d\u3064"),
            new Phrase("(\u261e\uff9f\u30ee\uff9f)\u261e"),
            new Phrase("\u261c(\uff9f\u30ee\uff9f\u261c)"),
            new Phrase("(\u2310\u25a0_\u25a0)"),
            new Phrase("(\u00ac\u203f\u00ac)"),
            new Phrase("(\u273f\u25e0\u203f\u25e0)"),
            new Phrase("\uff3c(^o^)\uff0f"),
            new Phrase("\u2510(\u00b4\u30fc\uff40)\u250c"),
            new Phrase("(T_T)"),
            new Phrase("(>_<)"),
            new Phrase("^_^"),
            new Phrase("(*^\u25bd^*)")
    };
}
