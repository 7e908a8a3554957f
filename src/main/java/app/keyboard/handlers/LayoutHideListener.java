/*
 * Hides the keyboard's noticeLayout on click, and does nothing when that layout is null.
 */
package app.keyboard.handlers;

import android.view.View;
import android.widget.LinearLayout;

import mm.kst.keyboard.myanmar.KstKeyboard;

// Hides a layout of the keyboard.
public final class LayoutHideListener implements View.OnClickListener {
    public final KstKeyboard keyboard;

    public LayoutHideListener(KstKeyboard kstKeyboard) {
        this.keyboard = kstKeyboard;
    }

    @Override
    public final void onClick(View v) {
        // The field is read at click time, not at construction, so a layout created after this
        // listener is still found.
        LinearLayout layout = keyboard.noticeLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
