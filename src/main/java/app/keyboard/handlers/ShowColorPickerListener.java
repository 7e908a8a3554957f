/*
 * Click handler with two actions chosen by mode: 0 asks the MainService target to show its
 * translate dialog, and any other value opens a ColorPickerDialog for the ColorSettingsFragment's
 * "can" colour. The picker branch builds the same arguments, id 2 included, as the one in
 * ConvertOrPickColorListener, so both dialogs report under the same id.
 */
package app.keyboard.handlers;

import android.os.Bundle;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import mm.kst.keyboard.myanmar.MainService;
import app.keyboard.ui.ColorSettingsFragment;
import scoring.ScoreCalculator;

public final class ShowColorPickerListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ShowColorPickerListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainService item0 = (MainService) this.target;
                ScoreCalculator score = MainService.scorer;
                item0.showTranslateDialogOne();
                break;
            default:
                ColorSettingsFragment item1 = (ColorSettingsFragment) this.target;
                // -65536 (0xFFFF0000, opaque red) is the colour shown when "can" has no saved
                // value.
                int info = item1.prefs.getInt("can", -65536);
                int item2 = R.string.cpv_default_title;
                int cpv_presets = R.string.cpv_presets;
                int cpv_custom = R.string.cpv_custom;
                int cpv_select = R.string.cpv_select;
                int[] presetColors = ColorPickerDialog.MATERIAL_COLORS;
                ColorPickerDialog dialog = new ColorPickerDialog();
                Bundle args = new Bundle();
                // Id 2 is returned with the chosen colour to the listener set below, which is the
                // fragment itself.
                args.putInt("id", 2);
                args.putInt("dialogType", 1);
                args.putInt("color", info);
                args.putIntArray("presets", presetColors);
                args.putBoolean("alpha", false);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", item2);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                args.putInt("presetsButtonText", cpv_presets);
                args.putInt("customButtonText", cpv_custom);
                args.putInt("selectedButtonText", cpv_select);
                // The arguments are attached before show so the dialog reads them when it is
                // created, and the tag "ColorPicker" names it in the fragment manager.
                dialog.setArguments(args);
                dialog.setColorPickerDialogListener(item1);
                dialog.show(item1.getFragmentManager(), "ColorPicker");
                break;
        }
    }
}
