/*
 * When the user picks an entry in a dialog list, this resets the shared input state and switches
 * the keyboard to the layout named by the picked label. The three fields are set at construction
 * and read on each click.
 */
package app.keyboard.handlers;

import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;

import input.InputState;
import mm.kst.keyboard.myanmar.KstKeyboard;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final KstKeyboard keyboard;
    public final CharSequence[] labels, values;

    public ChoiceClickListener(KstKeyboard keyboard, CharSequence[] labels, CharSequence[] values) {
        this.keyboard = keyboard;
        this.labels = labels;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        KstKeyboard keyboard = ChoiceClickListener.this.keyboard;
        CharSequence[] labels = ChoiceClickListener.this.labels;
        CharSequence[] values = ChoiceClickListener.this.values;
        ExtractedTextRequest extractedRequest = KstKeyboard.extractedTextRequest;
        // Both arrays are indexed by the dialog position. Each must therefore hold at least
        // position + 1 entries, or the click throws.
        CharSequence label = labels[position];
        CharSequence value = values[position];
        InputState.reset();
        EditorInfo editorInfo = keyboard.getCurrentInputEditorInfo();
        keyboard.keyboardSwitcher.switchTo(editorInfo, label.toString());
    }
}
