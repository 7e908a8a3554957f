/*
 * Wraps a dialog list listener. Each click dismisses the dialog and clears the owner's
 * currentDialog if it still points at this dialog. Only indices inside the choices array are
 * forwarded, and FeatureToggle is told whether a pick was in range.
 */
package keyboard.input;

import android.content.DialogInterface;

import utils.FeatureToggle;
import mm.kst.keyboard.myanmar.ime.KstKeyboardBase;

/**
 * Wrapper click listener that dismisses the dialog on list item click.
 */

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final KstKeyboardBase m_Dialog;
    public final CharSequence[] m_Choices;
    public final DialogInterface.OnClickListener m_OnClickListener;

    public ChoiceClickListener(KstKeyboardBase dialog, CharSequence[] choices, DialogInterface.OnClickListener onClickListener) {
        m_Dialog = dialog;
        m_Choices = choices;
        m_OnClickListener = onClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Identity check, so a newer dialog already stored in currentDialog is not cleared by an
        // older one.
        if (dialog == m_Dialog.currentDialog) {
            m_Dialog.currentDialog = null;
        }
        // Negative values, such as the standard dialog button codes, and indices past the end are
        // not forwarded.
        if (which >= 0 && which < m_Choices.length) {
            CharSequence choice = m_Choices[which];
            FeatureToggle.onChoicePicked();
            m_OnClickListener.onClick(dialog, which);
        } else {
            FeatureToggle.onChoiceOutOfRange();
        }
    }
}
