/*
 * Inserts a tapped clip into the current text field through the keyboard. The adapter's listener
 * must be the IME's ImeCallback, and its keyboard must be a KstKeyboard. When the "conv"
 * preference is "true", the text is scored by the shared ScoreCalculator and passed through
 * ClipTextConverter before it is inserted. Otherwise it is inserted as stored.
 */
package app.clip.history;

import android.view.View;

import java.util.Objects;

import app.keyboard.handlers.ClipTextConverter;
import app.keyboard.ui.PrefsHelper;
import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.ime.PanelKeyboardIme;
import mm.kst.keyboard.myanmar.ime.PanelKeyboardIme.ImeCallback;
import scoring.ScoreCalculator;

public class CardTextClickListener implements android.view.View.OnClickListener {

    final ClipHistoryAdapter adapter;
    final ClipItem item;


    public CardTextClickListener(ClipHistoryAdapter adapter, ClipItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        ClipHistoryAdapter.ItemActionListener listener = this.adapter.listener;
        ClipItem item = this.item;
        ImeCallback listener2 = (ImeCallback) listener;
        // Any value other than the exact string "true" takes the else branch, and the raw text is
        // inserted.
        final String conv = PrefsHelper.getPref("conv", listener2.keyboard.getApplicationContext());

        if (conv.equals("true"))

        {
            double ppF = PanelKeyboardIme.lock.score(String.valueOf(item.text));
            double ppA = PanelKeyboardIme.lock.score(String.valueOf(item.text));

            // Only a score above 0.999 picks convertDetected. Any other score, for example 0.5 or
            // 0.0005, goes through convertPlain.
            if (ppA > 0.999 && ClipTextConverter.isConvertible(item.text) || ppA > 0.999) {
                Objects.requireNonNull(listener2.keyboard);
                ((KstKeyboard) listener2.keyboard).onText(null, ClipTextConverter.convertDetected(item.text));

            } else if (ppF < 0.001) {
                Objects.requireNonNull(listener2.keyboard);
                ((KstKeyboard) listener2.keyboard).onText(null, ClipTextConverter.convertPlain(item.text));

            } else {
                Objects.requireNonNull(listener2.keyboard);
                ((KstKeyboard) listener2.keyboard).onText(null, ClipTextConverter.convertPlain(item.text));
            }
        } else {

            ScoreCalculator calculator = PanelKeyboardIme.lock;
            Objects.requireNonNull(listener2.keyboard);
            ((KstKeyboard) listener2.keyboard).onText(null, item.text);

        }
    }
}
