package app.keyboard.handlers;

import mm.kst.keyboard.myanmar.KstKeyboard;

// Marks the translation as shown and sends key code -4.
public final class ShowAndSendRunnable implements Runnable {
    public final KstKeyboard keyboard;

    public ShowAndSendRunnable(KstKeyboard kstKeyboard) {
        this.keyboard = kstKeyboard;
    }

    @Override
    public final void run() {
        // The flag is set first, so it is already true when onKey receives key code -4.
        keyboard.setTranslationShown(true);
        keyboard.onKey(-4, null, 0, null, true);
    }
}
