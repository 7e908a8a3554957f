/*
 * Opens a batch edit, deletes text around the cursor and returns an empty builder. The batch stays
 * open for a later endBatchEdit, such as the one CommitTextHelper issues.
 */
package keyboard.input;

import android.view.inputmethod.InputConnection;

public final class SurroundingTextHelper {

    public static StringBuilder deleteSurroundingAndReset(InputConnection ic, int before, int after) {
        ic.beginBatchEdit();
        ic.deleteSurroundingText(before, after);
        return new StringBuilder();
    }
}
