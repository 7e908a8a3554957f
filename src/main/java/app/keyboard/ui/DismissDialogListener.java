/*
 * Click handler that closes the dialog it was given; the stored action code is checked, but every
 * value, 0 or any other, leads to the same dismiss call.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }

    public DismissDialogListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
}
