/*
 * Handles a tap on one cell of the color grid in ColorSettingsFragment2. A color cell opens a
 * color picker whose result goes to the fragment. Any other cell, unless pickOnly is set, becomes
 * the single selected background: it updates the grid and the container, saves the choice and then
 * calls AdLoader.showAd.
 */
package app.keyboard.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import model.BackgroundOption;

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

        // The isColor cell is the custom-color entry, and pickOnly is not checked on this branch,
        // so it opens the picker either way.
        if (colorItem.isColor) {
            // Color Picker
            int colorCode = PreferenceManager.getDefaultSharedPreferences(this_.fragment.getContext()).getInt("customcn", Color.BLACK);
            int[] colorList = ColorPickerDialog.MATERIAL_COLORS;
            int title = R.string.cpv_default_title;
            int presetText = R.string.cpv_presets;
            int customText = R.string.cpv_custom;
            int selectedString = R.string.cpv_select;

            ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
            // These keys are the arguments the picker dialog reads. Alpha, custom colors, presets
            // and shades are all turned on, with the Material colors as presets.
            Bundle bundle = new Bundle();
            bundle.putInt("id", 0);
            bundle.putInt("dialogType", 0);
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
            // The fragment itself receives the chosen color, so it must implement the picker's
            // listener interface.
            colorPickerDialog.setColorPickerDialogListener(fragment);

            colorPickerDialog.show(fragment.getFragmentManager(), "ColorPicker");
        } else {
            // Choose Word Color or Background Color
            if (!pickOnly) {
                // Clearing before adding leaves exactly one selected key, so one cell is
                // highlighted. notifyDataSetChanged then rebinds every cell so the old highlight
                // is dropped.
                this_.selectedKeys.clear();
                this_.selectedKeys.add(colorItem.name);
                this_.fragment.recyclerView.getAdapter().notifyDataSetChanged();
                this_.fragment.container.setBackgroundResource(this_.colors[index].value);
                PrefsHelper.setPref("colorcn", colorItem.name, this_.fragment.requireActivity());
                AdLoader.showAd(this_.fragment.requireActivity());
            }
        }
    }
}
