package androidx.constraintlayout.core.state;

import android.view.inputmethod.InputConnection;

/**
 * Replaces the text around the cursor with a run, in one batch edit.
 */
public final class RunReplaceHelper {

    private RunReplaceHelper() {
    }

    public static void replaceSurrounding(InputConnection ic, int before, int after, String text, int newCursor) {
        if (ic != null) {
            ic.beginBatchEdit();
            ic.deleteSurroundingText(before, after);
            ic.commitText(text, newCursor);
            ic.endBatchEdit();
        }
    }
}
