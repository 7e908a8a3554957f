package stack;

import ink.text.TextBuffer;

/**
 * Reads a composing-buffer entry at a negative offset from the end.
 */
public final class StackPeekTail {

    private StackPeekTail() {
    }

    // -1 is the last entry, -2 the one before it.
    public static int[] peek(TextBuffer textBuffer, int offset) {
        return textBuffer.getEntry(textBuffer.length() + offset);
    }
}
