/*
 * Hides the keyboard's window when any view it is attached to is long-pressed.
 */
package app.keyboard.handlers;

import android.view.View;

import mm.kst.keyboard.myanmar.KstKeyboard;

// Hides the keyboard window on long click.
public final class HideWindowLongClickListener implements View.OnLongClickListener {
    public final KstKeyboard keyboard;

    public HideWindowLongClickListener(KstKeyboard kstKeyboard) {
        this.keyboard = kstKeyboard;
    }

    @Override
    public final boolean onLongClick(View v) {
        keyboard.hideWindow();
        // Returning true marks the long click as consumed, so Android does not also run a normal
        // click when the finger lifts.
        return true;
    }
}
