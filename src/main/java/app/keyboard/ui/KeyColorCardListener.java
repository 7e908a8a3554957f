/*
 * Opens the key-colour picker when the custom card is tapped. It reads the saved "customkey"
 * colour, defaulting to opaque black, and packs it with the picker options into the dialog's
 * arguments. It then registers the KeyColorFragment as the result listener before showing the
 * dialog through that fragment's manager.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

public final class KeyColorCardListener implements View.OnClickListener {
    public final KeyColorFragment fragment;

    public KeyColorCardListener(KeyColorFragment keyColorFragment) {
        this.fragment = keyColorFragment;
    }

    @Override
    public final void onClick(View view) {
        KeyColorFragment keyColorFragment = this.fragment;
        int dialogId = KeyColorFragment.KEY_COLOR_DIALOG_ID;
        int color = PreferenceManager.getDefaultSharedPreferences(keyColorFragment.getContext()).getInt("customkey", ViewCompat.MEASURED_STATE_MASK);
        int titleRes = R.string.cpv_default_title;
        int presetsRes = R.string.cpv_presets;
        int customRes = R.string.cpv_custom;
        int selectRes = R.string.cpv_select;
        int[] presets = ColorPickerDialog.MATERIAL_COLORS;
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        // The id 0 comes back as dialogId in KeyColorFragment.onColorSelected, which acts only on
        // 0.
        bundle.putInt("id", 0);
        bundle.putInt("dialogType", 0);
        bundle.putInt("color", color);
        bundle.putIntArray("presets", presets);
        // Alpha, custom and preset tabs and colour shades are all turned on; these keys are the
        // argument names the colour-picker library reads.
        bundle.putBoolean("alpha", true);
        bundle.putBoolean("allowCustom", true);
        bundle.putBoolean("allowPresets", true);
        bundle.putInt("dialogTitle", titleRes);
        bundle.putBoolean("showColorShades", true);
        bundle.putInt("colorShape", 1);
        bundle.putInt("presetsButtonText", presetsRes);
        bundle.putInt("customButtonText", customRes);
        bundle.putInt("selectedButtonText", selectRes);
        dialog.setArguments(bundle);
        // The listener is attached after the arguments are set; the fragment has to be attached,
        // since both its context and its fragment manager are used.
        dialog.setColorPickerDialogListener(keyColorFragment);
        dialog.show(keyColorFragment.getFragmentManager(), "ColorPicker");
    }
}
