/*
 * Opens the key-colour picker when the colour panel is tapped, with the same arguments the custom
 * card uses. The starting colour is the stored "customkey" value or opaque black. The chosen
 * colour is delivered to KeyColorFragment.onColorSelected, which saves it and refreshes the panel
 * and preview.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

public final class KeyColorPickerListener implements View.OnClickListener {
    public final KeyColorFragment fragment;

    public KeyColorPickerListener(KeyColorFragment keyColorFragment) {
        this.fragment = keyColorFragment;
    }

    @Override
    public final void onClick(View view) {
        KeyColorFragment keyColorFragment = this.fragment;
        int dialogId = KeyColorFragment.KEY_COLOR_DIALOG_ID;
        // Starting from the saved colour makes the dialog open on the current key colour instead
        // of a fixed one.
        int color = PreferenceManager.getDefaultSharedPreferences(keyColorFragment.getContext()).getInt("customkey", ViewCompat.MEASURED_STATE_MASK);
        int titleRes = R.string.cpv_default_title;
        int presetsRes = R.string.cpv_presets;
        int customRes = R.string.cpv_custom;
        int selectRes = R.string.cpv_select;
        int[] presets = ColorPickerDialog.MATERIAL_COLORS;
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        // Has to stay 0, because the fragment ignores results carrying any other dialog id.
        bundle.putInt("id", 0);
        bundle.putInt("dialogType", 0);
        bundle.putInt("color", color);
        bundle.putIntArray("presets", presets);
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
        dialog.setColorPickerDialogListener(keyColorFragment);
        // Shown under the tag "ColorPicker"; the fragment has to be attached for its manager and
        // context to be available.
        dialog.show(keyColorFragment.getFragmentManager(), "ColorPicker");
    }
}
