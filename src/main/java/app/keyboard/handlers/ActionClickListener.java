package app.keyboard.handlers;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.KstKeyboard;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.PrefsHelper;
import app.keyboard.ui.WallpaperFragment2;

// Consolidated click listener for local/utility actions (e.g., menu buttons)
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    /**
     * mode picks the cast in onClick: 0 expects a KstKeyboard and any other value a
     * WallpaperFragment2. A mismatched target throws ClassCastException on click.
     */
    public ActionClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                KstKeyboard keyboard = (KstKeyboard) target;
                keyboard.openMenu();
                keyboard.playClickFeedback();
                break;
            }
            default: {
                // For both preferences only the exact string "false" counts as off. Any other
                // stored value takes the "on" branch.
                WallpaperFragment2 fragment = (WallpaperFragment2) target;
                // Retrieve the current values of the RGB and Default color preferences
                if (PrefsHelper.getPref("rgb", fragment.getContext()).equals("false")) {
                    // If RGB mode is off, check the Default color preference
                    if (PrefsHelper.getPref("default", fragment.getContext()).equals("false")) {
                        // If Default mode is off, turn it on and show relevant UI elements
                        PrefsHelper.setPref("default", "true", fragment.requireActivity());
                        fragment.wallpaperRecycler.setVisibility(View.VISIBLE);
                        fragment.cardView.setVisibility(View.VISIBLE);
                        // The theme is reapplied only when default mode is turned on. The off
                        // branch paints a fixed colour instead.
                        AppUtils.applyTheme(fragment.keyboardView, fragment.getContext());
                    } else {
                        // If Default mode is on, turn it off and hide relevant UI elements
                        PrefsHelper.setPref("default", "false", fragment.requireActivity());
                        fragment.wallpaperRecycler.setVisibility(View.GONE);
                        fragment.cardView.setVisibility(View.GONE);
                        // The keyboard preview background comes from resource R.color.b, not from
                        // the current theme.
                        fragment.keyboardView.setBackgroundColor(fragment.getResources().getColor(R.color.b));
                    }
                } else {
                    // If RGB mode is on, show an error message and reset the enableSwitch toggle
                    fragment.enableSwitch.setChecked(false);
                    AppUtils.showMessageDialog(fragment.getContext(), "دۆخی ڕەنگاو ڕەنگ چالاکە", "ببورە ناتوانیت باکگراوەند بگۆڕیت! \n تکایە دۆخی ڕەنگاو ڕەنگ ناچالاک بکە ئەوسا باکگراوەندی تەختەکلیل بگۆڕە");
                }
                break;
            }
        }
    }
}
