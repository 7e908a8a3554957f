/*
 * Handles a tap on one tile of the background grid in BackgroundFragment. A colour tile (isColor)
 * opens a ColorPickerDialog seeded with the stored "custombg" colour, and the fragment itself
 * receives the dialog's result as its listener. Any other tile that is not already selected shows
 * an ad, becomes the only entry in the adapter's usedColors, redraws the grid and is stored under
 * "color". A tile that is already selected and not a colour tile does nothing.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import java.util.Objects;

import com.JKeyBoard.kurdish.languge.R;

import model.BackgroundOption;

public final class ColorItemClickListener implements View.OnClickListener {

    public final BackgroundFragment.WallpaperAdapter presetAdapter;
    public final BackgroundOption colorItem;
    public final boolean selected;

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void onClick(View v) {
        BackgroundFragment.WallpaperAdapter presetAdapter = this.presetAdapter;
        BackgroundOption colorItem = this.colorItem;
        boolean selected = this.selected;
        Objects.requireNonNull(presetAdapter);
        if (colorItem.isColor) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(
                            presetAdapter.backgroundFragment.getContext());
            // Falls back to opaque black when no custom background colour has been stored yet, so
            // the picker always opens on a defined colour.
            int selectedColor = prefs.getInt("custombg", 0xFF000000);

            Bundle args = new Bundle();
            // The dialog id travels back to the listener's callbacks, which lets the receiving
            // fragment tell this picker apart from other dialogs it may answer.
            args.putInt("id", 0);
            args.putInt("dialogType", 0);
            args.putInt("color", selectedColor);
            args.putIntArray("presets",
                    ColorPickerDialog.MATERIAL_COLORS);

            // Alpha, the custom editor and the preset palette are all enabled, so the user can
            // pick from MATERIAL_COLORS or mix any colour with transparency.
            args.putBoolean("alpha", true);
            args.putBoolean("allowCustom", true);
            args.putBoolean("allowPresets", true);
            args.putInt("dialogTitle",
                    R.string.cpv_default_title);
            args.putBoolean("showColorShades", true);
            args.putInt("colorShape", 1);
            args.putInt("presetsButtonText",
                    R.string.cpv_presets);
            args.putInt("customButtonText",
                    R.string.cpv_custom);
            args.putInt("selectedButtonText",
                    R.string.cpv_select);
            ColorPickerDialog cpv = new ColorPickerDialog();
            cpv.setArguments(args);
            cpv.setColorPickerDialogListener(presetAdapter.backgroundFragment);
            // The tag "ColorPicker" names the dialog in the fragment manager.
            cpv.show(presetAdapter.backgroundFragment.getFragmentManager(), "ColorPicker");
        } else if (!selected) {
            AdLoader.showAd(
                    presetAdapter.backgroundFragment.requireActivity());
            // Clearing before adding keeps exactly one name in usedColors, so when the grid
            // rebinds only this tile is marked as chosen.
            presetAdapter.usedColors.clear();
            presetAdapter.usedColors.add(colorItem.name);
            // The whole list is redrawn because the previously chosen tile, wherever it sits, must
            // lose its mark as well.
            presetAdapter.backgroundFragment.wallpaperList.getAdapter().notifyDataSetChanged();


            // The choice is persisted under "color" only after the grid has been updated.
            PrefsHelper.setPref("color" , colorItem.name,presetAdapter.backgroundFragment.requireActivity());
        }
    }

    public ColorItemClickListener(BackgroundFragment.WallpaperAdapter presetAdapter,
                                  BackgroundOption colorItem, boolean selected) {
        this.presetAdapter = presetAdapter;
        this.colorItem = colorItem;
        this.selected = selected;
    }
}
