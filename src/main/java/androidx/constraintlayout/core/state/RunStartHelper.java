package androidx.constraintlayout.core.state;

import android.view.inputmethod.InputConnection;

import keyboard.input.SurroundingTextHelper;

/**
 * Deletes around the cursor in an open batch edit and starts the run with a prefix.
 */
public final class RunStartHelper {

    private RunStartHelper() {
    }

    public static StringBuilder deleteAndStart(InputConnection ic, int before, int after, String prefix) {
        return SurroundingTextHelper.deleteSurroundingAndReset(ic, before, after).append(prefix);
    }
}
