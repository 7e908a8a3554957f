/*
 * Clears the keyboard's translation state on click: both translation layouts are hidden, the input
 * text is emptied, translateActive is cleared and the entry list is emptied.
 */
package app.keyboard.handlers;

import android.view.View;

import java.util.ArrayList;

import mm.kst.keyboard.myanmar.KstKeyboard;

import suggestions.SuggestionEntry;

// Resets the translation UI.
public final class TranslationResetListener implements View.OnClickListener {
    public final KstKeyboard keyboard;

    public TranslationResetListener(KstKeyboard kstKeyboard) {
        this.keyboard = kstKeyboard;
    }

    @Override
    public final void onClick(View v) {
        // Nothing changes unless both layouts are non-null; once they are, every step runs, and a
        // null entry list is skipped.
        if (keyboard.translateLayout != null && keyboard.translateResultLayout != null) {
            keyboard.translateActive = false;
            keyboard.translateInput.setText("");
            keyboard.translateLayout.setVisibility(View.GONE);
            keyboard.translateResultLayout.setVisibility(View.GONE);
            ArrayList<SuggestionEntry> entries = keyboard.translateEntries;
            if (entries != null) {
                // The list is emptied in place, so any other holder of the same list also sees it
                // empty.
                entries.clear();
            }
        }
    }
}
