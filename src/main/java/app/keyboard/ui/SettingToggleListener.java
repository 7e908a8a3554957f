/*
 * Each click flips the "defaultcn" preference between "true" and "false" and updates
 * ColorSettingsFragment2 to match. With "true", the color list and the all-colors layout are shown
 * and the chosen background is applied. Otherwise both are hidden, the switch is unchecked and the
 * container falls back to the b color resource.
 */
package app.keyboard.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.JKeyBoard.kurdish.languge.R;

public final class SettingToggleListener implements View.OnClickListener {
    public final ColorSettingsFragment2 owner;
    public SettingToggleListener(ColorSettingsFragment2 owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        ColorSettingsFragment2 this_ = owner;
        // Only the exact string "false" turns the option on. Any other stored value, "true"
        // included, takes the turn-off branch.
        if (PrefsHelper.getPref("defaultcn", this_.getContext()).equals("false")) {
            PrefsHelper.setPref("defaultcn", "true", this_.requireActivity());
            this_.recyclerView.setVisibility(View.VISIBLE);
            this_.allColorsLayout.setVisibility(View.VISIBLE);
            this_.applyBackgroundColor();
        } else {
            PrefsHelper.setPref("defaultcn", "false", this_.requireActivity());
            this_.recyclerView.setVisibility(View.GONE);
            this_.allColorsLayout.setVisibility(View.GONE);
            this_.useDefaultSwitch.setChecked(false);
            this_.container.setBackgroundColor(ContextCompat.getColor(this_.requireContext(), R.color.b));

        }
    }
}
