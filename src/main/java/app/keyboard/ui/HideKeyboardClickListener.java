/*
 * Click handler for a dialog button that hides the soft keyboard tied to the edit text's window
 * and then dismisses the dialog. The manager and edit text must be non-null; a null dialog is
 * allowed and is simply skipped.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText editText;
    public final InputMethodManager inputMethodManager;

    public HideKeyboardClickListener(InputMethodManager inputMethodManager, EditText editText, Dialog dialog) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager inputMethodManager = this.inputMethodManager;
        EditText editText = this.editText;
        Dialog dialog = this.dialog;
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
