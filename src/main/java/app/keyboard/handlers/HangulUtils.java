package app.keyboard.handlers;

/**
 * Splits Hangul syllables into compatibility jamo and joins jamo runs back into syllables.
 */
public final class HangulUtils {

    private static final int SYLLABLE_FIRST = 0xAC00;
    private static final int SYLLABLE_LAST = 0xD7A3;

    // Compatibility jamo of the 19 initials, 21 medials and 27 finals, in syllable index order.
    private static final String INITIALS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
    private static final String MEDIALS = "ㅏㅐㅑㅒㅓㅔㅕㅖㅗㅘㅙㅚㅛㅜㅝㅞㅟㅠㅡㅢㅣ";
    private static final String FINALS = "ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";

    // Each compound is followed by its two parts.
    private static final String[] COMPOUND_MEDIALS = {"ㅘㅗㅏ", "ㅙㅗㅐ", "ㅚㅗㅣ", "ㅝㅜㅓ", "ㅞㅜㅔ", "ㅟㅜㅣ", "ㅢㅡㅣ"};
    private static final String[] COMPOUND_FINALS = {"ㄳㄱㅅ", "ㄵㄴㅈ", "ㄶㄴㅎ", "ㄺㄹㄱ", "ㄻㄹㅁ", "ㄼㄹㅂ", "ㄽㄹㅅ", "ㄾㄹㅌ",
            "ㄿㄹㅍ", "ㅀㄹㅎ", "ㅄㅂㅅ"};

    private HangulUtils() {
    }

    public static boolean isHangulSyllable(char c) {
        return c >= SYLLABLE_FIRST && c <= SYLLABLE_LAST;
    }

    /**
     * The syllable's jamo in typing order, compound medials and finals split into their parts, so
     * that 닭 gives ㄷ ㅏ ㄹ ㄱ. Any other character comes back alone.
     */
    public static char[] decompose(char syllable) {
        if (!isHangulSyllable(syllable)) {
            return new char[]{syllable};
        }
        int index = syllable - SYLLABLE_FIRST;
        int finalIndex = index % 28;
        int medialIndex = (index / 28) % 21;
        int initialIndex = index / (28 * 21);
        StringBuilder parts = new StringBuilder();
        parts.append(INITIALS.charAt(initialIndex));
        parts.append(split(MEDIALS.charAt(medialIndex), COMPOUND_MEDIALS));
        if (finalIndex > 0) {
            parts.append(split(FINALS.charAt(finalIndex - 1), COMPOUND_FINALS));
        }
        return parts.toString().toCharArray();
    }

    /**
     * Joins a jamo run into syllables as a two-set Korean keyboard does: a consonant followed by a
     * vowel starts a new syllable, so ㄱ ㅏ ㄴ ㅏ gives 가나 and ㄱ ㅏ ㄴ gives 간. Characters that
     * are not jamo pass through.
     */
    public static char[] combineJamo(char[] jamo) {
        StringBuilder out = new StringBuilder();
        int n = jamo.length;
        int i = 0;
        while (i < n) {
            char c = jamo[i];
            if (INITIALS.indexOf(c) >= 0 && i + 1 < n && MEDIALS.indexOf(jamo[i + 1]) >= 0) {
                char medial = jamo[i + 1];
                i += 2;
                if (i < n && join(medial, jamo[i], COMPOUND_MEDIALS) != 0) {
                    medial = join(medial, jamo[i], COMPOUND_MEDIALS);
                    i++;
                }
                char last = 0;
                if (i < n && FINALS.indexOf(jamo[i]) >= 0 && !startsSyllable(jamo, i)) {
                    last = jamo[i];
                    i++;
                    if (i < n && join(last, jamo[i], COMPOUND_FINALS) != 0 && !startsSyllable(jamo, i)) {
                        last = join(last, jamo[i], COMPOUND_FINALS);
                        i++;
                    }
                }
                int finalIndex = last == 0 ? 0 : FINALS.indexOf(last) + 1;
                out.append((char) (SYLLABLE_FIRST + (INITIALS.indexOf(c) * 21 + MEDIALS.indexOf(medial)) * 28 + finalIndex));
            } else if (MEDIALS.indexOf(c) >= 0 && i + 1 < n && join(c, jamo[i + 1], COMPOUND_MEDIALS) != 0) {
                out.append(join(c, jamo[i + 1], COMPOUND_MEDIALS));
                i += 2;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString().toCharArray();
    }

    // True when the consonant at i is followed by a vowel and so opens the next syllable.
    private static boolean startsSyllable(char[] jamo, int i) {
        return i + 1 < jamo.length && MEDIALS.indexOf(jamo[i + 1]) >= 0;
    }

    private static String split(char c, String[] compounds) {
        for (String compound : compounds) {
            if (compound.charAt(0) == c) {
                return compound.substring(1);
            }
        }
        return String.valueOf(c);
    }

    // The compound of the two parts, or 0 if they do not combine.
    private static char join(char first, char second, String[] compounds) {
        for (String compound : compounds) {
            if (compound.charAt(1) == first && compound.charAt(2) == second) {
                return compound.charAt(0);
            }
        }
        return 0;
    }
}
