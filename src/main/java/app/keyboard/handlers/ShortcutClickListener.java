/*
 * Dispatches a click to one of three actions according to the constructor's mode, casting target
 * to match. Mode 0 saves a MainService's translated text into its settingsStore unless it equals
 * the first stored item. Mode 1 opens a ColorPickerDialog seeded with a ColorSettingsFragment's
 * stored colour. Any other mode pushes a LatestWallpaperFragment onto a WallpaperFragment's
 * activity.
 */
package app.keyboard.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.MainService;

import app.keyboard.ui.ColorSettingsFragment;
import app.keyboard.ui.LatestWallpaperFragment;
import app.keyboard.ui.WallpaperFragment;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

// Consolidated click listener for intent or configuration-based click actions
public final class ShortcutClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ShortcutClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainService service = (MainService) target;

                // The || short-circuits, so get(0) is reached only when the list has at least one
                // item; the store is written when the list is empty or its first item's text does
                // not equal the current translated text.
                if (service.settingsStore.loadItems("").size() <= 0 || (!service.translatedText.getText().equals(service.settingsStore.loadItems("").get(0).text))) {
                    // The text's existing favourite status is carried over as 1, otherwise 0.
                    int favorite = service.settingsStore.isFavorite(String.valueOf(service.translatedText.getText())) ? 1 : 0;
                    service.settingsStore.updateClip(null, String.valueOf(service.translatedText.getText()), favorite);
                }
                break;
            }
            case 1: {
                ColorSettingsFragment fragment = (ColorSettingsFragment) target;
                // When nothing is stored under key, 0xFF000000 (opaque black) is used as the
                // starting colour.
                int currentColor = fragment.prefs.getInt("key", 0xFF000000);
                int titleRes = R.string.cpv_default_title;
                int presetsRes = R.string.cpv_presets;
                int customRes = R.string.cpv_custom;
                int selectRes = R.string.cpv_select;

                int[] MATERIAL_COLORS = ColorPickerDialog.MATERIAL_COLORS;

                ColorPickerDialog dialog = new ColorPickerDialog();
                Bundle args = new Bundle();
                // Arguments are set by string key, so each key must match the name
                // ColorPickerDialog reads, and a misspelt key is simply absent from the Bundle.
                args.putInt("id", 0);
                args.putInt("dialogType", 1);
                args.putInt("color", currentColor);
                args.putIntArray("presets", MATERIAL_COLORS);
                args.putBoolean("alpha", false);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", titleRes);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                args.putInt("presetsButtonText", presetsRes);
                args.putInt("customButtonText", customRes);
                args.putInt("selectedButtonText", selectRes);

                dialog.setArguments(args);
                // The fragment itself receives the chosen colour, so it must be a
                // ColorPickerDialogListener.
                dialog.setColorPickerDialogListener(fragment);

                dialog.show(fragment.getFragmentManager(), "ColorPicker");
                break;
            }
            default: {
                // This local shadows the target field, so the cast must read this.target.
                WallpaperFragment target = (WallpaperFragment) this.target;

                Fragment newFragment = new LatestWallpaperFragment();
                Bundle args = new Bundle();
                // The new fragment receives the wallpaper list URL under the key type.
                args.putString("type", "https://wallpapers.example/wall/anime.json");
                newFragment.setArguments(args);
                ((FragmentChauffeurActivity) target.requireActivity()).addFragmentToUi(newFragment, TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
                break;
            }
        }
    }
}
