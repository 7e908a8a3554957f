package app.keyboard.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.model.BackgroundOption;

/**
 * Handles a tap on one colour tile. The custom tile opens a colour picker, and the other tiles
 * store their key unless pickOnly is set.
 */
public final class ColorClickListener implements View.OnClickListener {
    public final ColorSettingsFragment2.ColorGridAdapter owner;
    public final BackgroundOption colorItem;
    public final boolean pickOnly;
    public final int index;
    public ColorClickListener(ColorSettingsFragment2.ColorGridAdapter owner, BackgroundOption colorItem, boolean pickOnly, int index) {
        this.owner = owner;
        this.colorItem = colorItem;
        this.pickOnly = pickOnly;
        this.index = index;
    }
    @Override
    public final void onClick(View view) {
        ColorSettingsFragment2.ColorGridAdapter this_ = owner;
        BackgroundOption colorItem = this.colorItem;
        boolean pickOnly = this.pickOnly;
        int index = this.index;

        if (colorItem.isCustom) {
            // Color Picker
            int colorCode = PreferenceManager.getDefaultSharedPreferences(this_.fragment.getContext()).getInt("customcn", Color.BLACK);
            int[] colorList = com.jaredrummler.android.colorpicker.d.J;
            int title = z5.h_2.cpv_default_title;
            int presetText = z5.h_2.cpv_presets;
            int customText = z5.h_2.cpv_custom;
            int selectedString = z5.h_2.cpv_select;

            com.jaredrummler.android.colorpicker.d colorPickerDialog = new com.jaredrummler.android.colorpicker.d();
            // These keys are the arguments the picker dialog reads. Alpha, custom colours and
            // presets are all enabled.
            Bundle bundle = android.support.v4.media.b_2.a("id", 0, "dialogType", 0);
            bundle.putInt("color", colorCode);
            bundle.putIntArray("presets", colorList);
            bundle.putBoolean("alpha", true);
            bundle.putBoolean("allowCustom", true);
            bundle.putBoolean("allowPresets", true);
            bundle.putInt("dialogTitle", title);
            bundle.putBoolean("showColorShades", true);
            bundle.putInt("colorShape", 1);
            bundle.putInt("presetsButtonText", presetText);
            bundle.putInt("customButtonText", customText);
            bundle.putInt("selectedButtonText", selectedString);
            colorPickerDialog.setArguments(bundle);

            ColorSettingsFragment2 fragment = this_.fragment;
            // The settings fragment is the object that receives the picked colour.
            colorPickerDialog.d_3 = fragment;

            colorPickerDialog.show(fragment.getFragmentManager(), "ColorPicker");
        } else {
            // Choose Word Color or Background Color
            if (!pickOnly) {
                // Clearing first keeps exactly one key selected, and redrawing the whole grid
                // removes the old highlight.
                this_.selectedKeys.clear();
                this_.selectedKeys.add(colorItem.colorKey);
                this_.fragment.recyclerView.getAdapter().notifyDataSetChanged();
                // index must be a valid position in colors, or this throws
                // ArrayIndexOutOfBoundsException.
                this_.fragment.container.setBackgroundResource(this_.colors[index].backgroundRes);
                PrefsHelper.setPref("colorcn", colorItem.colorKey, this_.fragment.a());
                // Through AdLoader's flag, only the first colour choice in a process triggers an
                // ad.
                AdLoader.showAd(this_.fragment.a());
            }
        }
    }
}
