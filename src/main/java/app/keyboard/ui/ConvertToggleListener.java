/*
 * Click handler that flips the string preference "conv2" between "true" and "false" and sets the
 * given switch to match, using the fragment only for its context.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.Switch;

public final class ConvertToggleListener implements View.OnClickListener {
    public final SmartPopupFragment fragment;
    public final Switch convertSwitch;

    public ConvertToggleListener(SmartPopupFragment fragment, Switch convertSwitch2) {
        this.fragment = fragment;
        this.convertSwitch = convertSwitch2;
    }

    @Override
    public final void onClick(View view) {
        SmartPopupFragment smartPopupFragment = this.fragment;
        Switch switchR = this.convertSwitch;
        int i = SmartPopupFragment.SMART_SCREEN_ID;
        // Any value other than "true", including an absent one, counts as off, so a click turns it
        // on.
        if (PrefsHelper.getPref("conv2", smartPopupFragment.getContext()).equals("true")) {
            PrefsHelper.setPref("conv2", "false", smartPopupFragment.getContext());
            switchR.setChecked(false);
            return;
        }
        PrefsHelper.setPref("conv2", "true", smartPopupFragment.getContext());
        switchR.setChecked(true);
    }
}
