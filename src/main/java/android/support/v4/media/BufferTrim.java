package android.support.v4.media;

import ink.text.TextBuffer;

/**
 * Drops the last three entries of a composing buffer.
 */
public final class BufferTrim {

    private BufferTrim() {
    }

    public static void dropLastThree(TextBuffer textBuffer) {
        textBuffer.undo();
        textBuffer.undo();
        textBuffer.undo();
    }
}
