/*
 * Click handler whose action is fixed by the mode and target passed to its constructor. Mode 0
 * casts the target to MainService and rewrites its translatedText in place through
 * ClipTextConverter, picking the direction from the text's score under MainService.scorer. Any
 * other mode casts the target to ColorSettingsFragment and opens a ColorPickerDialog seeded with
 * the stored "can" colour. A target of the wrong type for its mode fails with ClassCastException
 * when clicked, not when the listener is built.
 */
package app.keyboard.handlers;

import android.os.Bundle;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import mm.kst.keyboard.myanmar.MainService;
import app.keyboard.ui.ColorSettingsFragment;
import scoring.ScoreCalculator;

public final class ConvertOrPickColorListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ConvertOrPickColorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainService item0 = (MainService) this.target;
                ScoreCalculator score = MainService.scorer;
                double item2 = score.score(String.valueOf(item0.translatedText.getText()));
                double info = score.score(String.valueOf(item0.translatedText.getText()));
                // Only the score decides the branch: above 0.999 the text goes through
                // convertForward, while at or below 0.999 it goes through convert whatever
                // isConvertible returns, and both inner branches make that same convert call. For
                // example, a score of 0.9995 takes convertForward and a score of 0.5 takes
                // convert.
                if ((info <= 0.999d || !ClipTextConverter.isConvertible(String.valueOf(item0.translatedText.getText()))) && info <= 0.999d) {
                    if (item2 < 0.001d) {
                        item0.translatedText.setText(ClipTextConverter.convert(String.valueOf(item0.translatedText.getText())));
                        break;
                    } else {
                        item0.translatedText.setText(ClipTextConverter.convert(String.valueOf(item0.translatedText.getText())));
                    }
                } else {
                    item0.translatedText.setText(ClipTextConverter.convertForward(String.valueOf(item0.translatedText.getText())));
                }
                break;
            default:
                ColorSettingsFragment item1 = (ColorSettingsFragment) this.target;
                // The default -65536 is 0xFFFF0000, opaque red as an ARGB int, and is used when
                // "can" has never been saved.
                int info1 = item1.prefs.getInt("can", -65536);
                int item3 = R.string.cpv_default_title;
                int cpv_presets = R.string.cpv_presets;
                int cpv_custom = R.string.cpv_custom;
                int cpv_select = R.string.cpv_select;
                int[] presetColors = ColorPickerDialog.MATERIAL_COLORS;
                ColorPickerDialog dialog = new ColorPickerDialog();
                Bundle args = new Bundle();
                // These keys are the argument names ColorPickerDialog reads back, and Bundle
                // getters fall back to defaults, so a misspelt key changes the dialog without any
                // error.
                args.putInt("id", 2);
                args.putInt("dialogType", 1);
                args.putInt("color", info1);
                args.putIntArray("presets", presetColors);
                args.putBoolean("alpha", false);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", item3);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                args.putInt("presetsButtonText", cpv_presets);
                args.putInt("customButtonText", cpv_custom);
                args.putInt("selectedButtonText", cpv_select);
                dialog.setArguments(args);
                dialog.setColorPickerDialogListener(item1);
                dialog.show(item1.getFragmentManager(), "ColorPicker");
                break;
        }
    }
}
