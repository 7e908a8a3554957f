package app.keyboard.handlers;

import com.google.myanmartools.TransliterateU2Z;
import com.google.myanmartools.TransliterateZ2U;

/**
 * Zawgyi to Unicode and back, through myanmar-tools' transliterators.
 */
public final class ClipTextConverter {

    public static final TransliterateZ2U zawgyiToUnicode = new TransliterateZ2U("Zawgyi to Unicode");
    public static final TransliterateU2Z unicodeToZawgyi = new TransliterateU2Z("Unicode to Zawgyi");

    private ClipTextConverter() {
    }

    /**
     * True when the text holds Myanmar letters, the only ones the converters change.
     */
    public static boolean isConvertible(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u1000' && c <= '\u109F') return true;
        }
        return false;
    }

    /**
     * Zawgyi to Unicode.
     */
    public static String convertForward(CharSequence text) {
        return zawgyiToUnicode.convert(text);
    }

    /**
     * Unicode to Zawgyi.
     */
    public static String convertBackward(CharSequence text) {
        return unicodeToZawgyi.convert(text);
    }

    /**
     * Zawgyi to Unicode, for text the detector took as Zawgyi.
     */
    public static String convertDetected(CharSequence text) {
        return convertForward(text);
    }

    /**
     * Unicode to Zawgyi.
     */
    public static String convertPlain(CharSequence text) {
        return convertBackward(text);
    }

    /**
     * Unicode to Zawgyi.
     */
    public static String convert(CharSequence text) {
        return convertBackward(text);
    }
}
