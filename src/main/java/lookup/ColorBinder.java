package lookup;

import ink.text.TextBuffer;

/**
 * Reads a composing-buffer entry counted from the end.
 */
public final class ColorBinder {

    private ColorBinder() {
    }

    // 1 is the last entry, 2 the one before it.
    public static int[] codesFromEnd(TextBuffer textBuffer, int n) {
        return textBuffer.getEntry(textBuffer.length() - n);
    }
}
