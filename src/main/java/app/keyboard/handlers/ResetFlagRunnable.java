/*
 * Sets the keyboard's busy flag back to false when run, and does nothing else.
 */
package app.keyboard.handlers;

import mm.kst.keyboard.myanmar.KstKeyboard;

// Clears the keyboard's busy flag.
public final class ResetFlagRunnable implements Runnable {
    public final KstKeyboard keyboard;

    public ResetFlagRunnable(KstKeyboard kstKeyboard) {
        this.keyboard = kstKeyboard;
    }

    @Override
    public final void run() {
        keyboard.busy = false;
    }
}
