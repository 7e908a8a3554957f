package android.support.v4.media;

import ink.text.TextBuffer;

/**
 * Drops the last three entries of a composing buffer.
 */
public final class a_2 {

    private a_2() {
    }

    public static void b(TextBuffer textBuffer) {
        textBuffer.undo();
        textBuffer.undo();
        textBuffer.undo();
    }
}
