/*
 * Click handler that flips the "popon" preference between true and false, and shows or hides the
 * owner's emoji list to match. Only the exact string false counts as off, so any other stored
 * value is treated as on and the next click turns it off.
 */
package app.keyboard.ui;

import android.view.View;

public final class PopupToggleListener implements View.OnClickListener {
    public final PopupFragment owner;

    public PopupToggleListener(PopupFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PopupFragment owner = this.owner;
        int i = PopupFragment.DEFAULT_POS;
        if (PrefsHelper.getPref("popon", owner.getContext()).equals("false")) {
            PrefsHelper.setPref("popon", "true", owner.requireActivity());
            owner.emojiList.setVisibility(View.VISIBLE);
            return;
        }
        PrefsHelper.setPref("popon", "false", owner.requireActivity());
        owner.emojiList.setVisibility(View.GONE);
    }
}
