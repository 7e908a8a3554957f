/*
 * Exchanges the stored source and target translation codes, names and visible labels when clicked,
 * then plays click feedback.
 */
package app.keyboard.handlers;

import android.view.View;

import mm.kst.keyboard.myanmar.KstKeyboard;

import app.keyboard.ui.PrefsHelper;

// Swaps the translation source and target languages.
public final class LanguageSwapListener implements View.OnClickListener {
    public final KstKeyboard keyboard;

    public LanguageSwapListener(KstKeyboard kstKeyboard) {
        this.keyboard = kstKeyboard;
    }

    @Override
    public final void onClick(View v) {
        // The old code is saved first because the next line overwrites translatecode; codes A and
        // B end up as B and A.
        String code = PrefsHelper.getPref("translatecode", keyboard);
        PrefsHelper.setPref("translatecode", PrefsHelper.getPref("translatecode2", keyboard), keyboard);
        PrefsHelper.setPref("translatecode2", code, keyboard);
        // Both label texts are read before either is set, so neither value is lost during the
        // swap.
        String text1 = keyboard.fromLanguageView.getText().toString();
        String text2 = keyboard.toLanguageView.getText().toString();
        keyboard.fromLanguageView.setText(text2);
        keyboard.toLanguageView.setText(text1);
        // Names are stored crosswise from the old texts, so each name key matches its label's new
        // place.
        PrefsHelper.setPref("translatename2", text1, keyboard);
        PrefsHelper.setPref("translatename", text2, keyboard);
        keyboard.playClickFeedback();
    }
}
