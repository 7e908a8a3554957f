/*
 * Click handler with two actions chosen by mode: 0 closes the KstKeyboard tool menu and hides its
 * tool overlay, and any other value dismisses the Dialog passed as target.
 */
package app.keyboard.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.RelativeLayout;

import app.keyboard.ui.AppUtils;
import mm.kst.keyboard.myanmar.KstKeyboard;

public final class HideOrDismissListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public HideOrDismissListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                KstKeyboard item0 = (KstKeyboard) this.target;
                ExtractedTextRequest info = KstKeyboard.extractedTextRequest;
                item0.closeToolMenu();
                RelativeLayout fit = item0.toolOverlay;
                // toolOverlay can be null; then neither the GONE change nor onToolOverlayHidden
                // runs, so that callback fires only after a real hide.
                if (fit != null) {
                    fit.setVisibility(View.GONE);
                    item0.onToolOverlayHidden();
                }
                break;
            default:
                Dialog item1 = (Dialog) this.target;
                boolean info1 = AppUtils.updateCheckEnabled;
                item1.dismiss();
                break;
        }
    }
}
