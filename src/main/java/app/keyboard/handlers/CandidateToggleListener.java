/*
 * Handles a click according to the mode fixed at construction: mode 0 treats target as a
 * KstKeyboard and swaps which of its panel and candidate views is visible, and any other mode
 * treats target as a Dialog and dismisses it.
 */
package app.keyboard.handlers;

import android.app.Dialog;
import android.view.View;

import mm.kst.keyboard.myanmar.KstKeyboard;

// Consolidated OnClickListener for toggle actions(changing visibility).
public final class CandidateToggleListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public CandidateToggleListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // The casts below are unchecked, so the target passed in must be of the class its mode
        // expects.
        switch (mode) {
            case 0: {
                KstKeyboard keyboard = (KstKeyboard) target;
                // Feedback plays before the null check, so a click still gives feedback when
                // panelView is null and nothing toggles.
                keyboard.playClickFeedback();
                if (keyboard.panelHidden) {
                    if (keyboard.panelView != null) {
                        keyboard.rotateToggleIcon(0L, 180L);
                        keyboard.panelView.setVisibility(View.VISIBLE);
                        keyboard.candidateView.setVisibility(View.GONE);
                        // panelHidden and panelShown are always written as opposites in both
                        // branches, so each successful click flips both.
                        keyboard.panelHidden = false;
                        keyboard.panelShown = true;
                    }
                } else {
                    if (keyboard.panelView != null) {
                        keyboard.rotateToggleIcon(180L, 0L);
                        keyboard.panelView.setVisibility(View.GONE);
                        keyboard.candidateView.setVisibility(View.VISIBLE);
                        keyboard.panelHidden = true;
                        keyboard.panelShown = false;
                    }
                }
                break;
            }
            default: {
                Dialog dialog = (Dialog) target;
                // In this mode a null target is skipped instead of dismissed.
                if (dialog != null) {
                    dialog.dismiss();
                }
    
                break;
            }
        }
    }
}
