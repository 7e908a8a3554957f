/*
 * Handles one click from either the floating translation card or the colour settings screen. The
 * mode given at construction picks the branch and the type that target is cast to, so a caller
 * must pair MainService with 0 and ColorSettingsFragment with any other mode, or the cast throws
 * ClassCastException.
 */
package app.keyboard.handlers;

import android.content.ClipData;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import app.keyboard.ui.ColorSettingsFragment;
import mm.kst.keyboard.myanmar.MainService;

/**
 * Click listener by mode: 0 copies the floating card's text of a MainService target to the
 * clipboard, any other mode opens the hint colour picker (id 1, pref "hin") of a
 * ColorSettingsFragment target.
 */
public final class ColorPickClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ColorPickClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainService service = (MainService) target;
                // Copies whatever the card's translatedText view shows at click time, under the
                // clip label "text"; the toast follows only once the clip is set.
                service.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", service.translatedText.getText()));
                Toast.makeText(service.getApplicationContext(), R.string.toast_copied, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                ColorSettingsFragment fragment = (ColorSettingsFragment) target;
                // The picker opens on the colour saved under "hin", or Color.BLUE when nothing is
                // stored, with Material presets, custom colours and shades all offered.
                ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                        .setDialogId(1)
                        .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                        .setColor(fragment.prefs.getInt("hin", Color.BLUE))
                        .setPresets(ColorPickerDialog.MATERIAL_COLORS)
                        .setShowAlphaSlider(false)
                        .setAllowCustom(true)
                        .setAllowPresets(true)
                        .setDialogTitle(R.string.cpv_default_title)
                        .setShowColorShades(true)
                        .setColorShape(1)
                        .setPresetsButtonText(R.string.cpv_presets)
                        .setCustomButtonText(R.string.cpv_custom)
                        .setSelectedButtonText(R.string.cpv_select)
                        .create();
                // The fragment gets the chosen colour through its ColorPickerDialogListener
                // callbacks, told apart by dialog id 1; nothing in this branch writes the pref.
                dialog.setColorPickerDialogListener(fragment);
                // Shown through the fragment's manager under the tag "ColorPicker".
                dialog.show(fragment.getFragmentManager(), "ColorPicker");
                break;
            }
        }
    }
}
