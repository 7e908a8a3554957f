/*
 * Click handler with two actions chosen by mode: 0 flips the MainService translation panel between
 * shown and gone, and any other value opens a ColorPickerDialog for the ColorSettingsFragment's
 * "key" colour. The panel branch keeps its state in MainService.visible, which this class both
 * reads and writes.
 */
package app.keyboard.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import mm.kst.keyboard.myanmar.MainService;
import app.keyboard.ui.ColorSettingsFragment;
import app.keyboard.ui.PrefsHelper;

public final class ToggleTranslationListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ToggleTranslationListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainService item0 = (MainService) this.target;
                LinearLayout painter = item0.tranLayout;
                // With no tranLayout the click does nothing, and visible is left as it was.
                if (painter != null) {
                    int view1;
                    // visible is true when the next click should show the panel: from true, one
                    // click shows it and stores false, and the next click hides it and stores
                    // true.
                    if (item0.visible) {
                        Context item2 = item0.getApplicationContext();
                        // Before the panel is shown, the badge text is set from the "tranid"
                        // preference and the labels are refreshed, so the panel appears with
                        // current values.
                        String item1 = PrefsHelper.getPref("tranid", item2);
                        item0.badgeView.setText(item1);
                        item0.visible = false;
                        item0.refreshTranslateLabels();
                        view1 = View.VISIBLE;
                        item0.tranLayout.setVisibility(view1);
                    } else {
                        item0.visible = true;
                        view1 = View.GONE;
                        painter.setVisibility(view1);
                    }
                }
                break;
            default:
                ColorSettingsFragment item3 = (ColorSettingsFragment) this.target;
                // -16777216 is 0xFF000000, opaque black, and is used when "key" has no saved
                // value.
                int info = item3.prefs.getInt("key", -16777216);
                int item4 = R.string.cpv_default_title;
                int cpv_presets = R.string.cpv_presets;
                int cpv_custom = R.string.cpv_custom;
                int cpv_select = R.string.cpv_select;
                int[] presetColors = ColorPickerDialog.MATERIAL_COLORS;
                ColorPickerDialog dialog = new ColorPickerDialog();
                Bundle args = new Bundle();
                // Id 0 differs from the id 2 used for "can", and it comes back with the chosen
                // colour, so the fragment's callback can tell the two settings apart.
                args.putInt("id", 0);
                args.putInt("dialogType", 1);
                args.putInt("color", info);
                args.putIntArray("presets", presetColors);
                args.putBoolean("alpha", false);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", item4);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                args.putInt("presetsButtonText", cpv_presets);
                args.putInt("customButtonText", cpv_custom);
                args.putInt("selectedButtonText", cpv_select);
                dialog.setArguments(args);
                dialog.setColorPickerDialogListener(item3);
                dialog.show(item3.getFragmentManager(), "ColorPicker");
                break;
        }
    }
}
