/*
 * Appends a character and a suffix to the builder, commits its full text and ends a batch edit
 * that the caller must already have begun.
 */
package keyboard.input;

import android.view.inputmethod.InputConnection;

public final class CommitTextHelper {

    public static void appendAndCommit(StringBuilder sb, char ch, String extra, InputConnection ic, int newCursor) {
        sb.append(ch);
        sb.append(extra);
        ic.commitText(sb.toString(), newCursor);
        ic.endBatchEdit();
    }
}
