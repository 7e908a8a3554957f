/*
 * Flips the "conv3" text preference between "true" and "false" on each tap of a SmartPopupFragment
 * switch and then sets the switch to match. Any stored value other than "true" counts as off, so
 * the first tap on an unset preference turns it on.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

public final class ConvertSwitchListener implements View.OnClickListener {
    public final SmartPopupFragment fragment;
    public final Switch switchView;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Switch switchView = this.switchView;
        int smartScreenId = SmartPopupFragment.SMART_SCREEN_ID;

        if (PrefsHelper.getPref("conv3", fragment.getContext()).equals("true")) {
            PrefsHelper.setPref("conv3", "false", fragment.getContext());
            // Setting the checked state explicitly keeps the switch in line with the stored value
            // rather than its own toggle.
            switchView.setChecked(false);
        } else {
            PrefsHelper.setPref("conv3", "true", fragment.getContext());
            switchView.setChecked(true);
        }
    }

    public ConvertSwitchListener(SmartPopupFragment fragment, Switch switchView) {
        this.fragment = fragment;
        this.switchView = switchView;
    }
}
