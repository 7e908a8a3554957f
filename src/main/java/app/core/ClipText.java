package app.core;

/**
 * The short form of a clip shown on a clip card: at most MAX_LENGTH characters, cut with an ellipsis.
 */
public final class ClipText {

    public static final int MAX_LENGTH = 200;

    private ClipText() {
    }

    public static String preview(String text) {
        if (text == null) return "";
        String trimmed = text.trim();
        return trimmed.length() <= MAX_LENGTH ? trimmed
                : trimmed.substring(0, MAX_LENGTH - (Character.isHighSurrogate(trimmed.charAt(MAX_LENGTH - 1)) ? 1 : 0)) + "\u2026";
    }
}
