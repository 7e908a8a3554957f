package app.keyboard.handlers;

import android.view.View;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.BackgroundFragment;
import app.keyboard.ui.PrefsHelper;
import mm.kst.keyboard.myanmar.MainService;

/**
 * Click listener by mode: 0 opens the floating card's picker for the second translation language
 * (MainService target), any other mode is the background switch of a BackgroundFragment target,
 * which flips "default" unless the colourful "rgb" mode is on.
 */
public final class OptionFragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public OptionFragmentClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ((MainService) target).showTranslateDialogTwo();
                break;
            }
            default: {
                BackgroundFragment fragment = (BackgroundFragment) target;
                if (PrefsHelper.getPref("rgb", fragment.getContext()).equals("false")) {
                    if (PrefsHelper.getPref("default", fragment.getContext()).equals("false")) {
                        PrefsHelper.setPref("default", "true", fragment.requireActivity());
                        fragment.wallpaperList.setVisibility(View.VISIBLE);
                    } else {
                        PrefsHelper.setPref("default", "false", fragment.requireActivity());
                        fragment.wallpaperList.setVisibility(View.GONE);
                    }
                } else {
                    // Same message as the wallpaper screen's switch: the colourful mode must be
                    // turned off first.
                    fragment.backgroundSwitch.setChecked(false);
                    AppUtils.showMessageDialog(fragment.getContext(), "دۆخی ڕەنگاو ڕەنگ چالاکە", "ببورە ناتوانیت باکگراوەند بگۆڕیت! \n تکایە دۆخی ڕەنگاو ڕەنگ ناچالاک بکە ئەوسا باکگراوەندی تەختەکلیل بگۆڕە");
                }
                break;
            }
        }
    }
}
