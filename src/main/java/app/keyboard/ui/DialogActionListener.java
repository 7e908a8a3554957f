package app.keyboard.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * One listener with two behaviours picked by the constructor. Action 0 dismisses a dialog and
 * requests audio permission for an Activity. Action 1 opens a store page for a ThemesFragment.
 * target is cast to match action.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final Object target;

    public DialogActionListener(Dialog dialog, Activity activity) {
        this.action = 0;
        this.dialog = dialog;
        this.target = activity;
    }

    public DialogActionListener(ThemesFragment fragment, Dialog dialog) {
        this.action = 1;
        this.target = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Dialog dialog = this.dialog;
                Activity activity = (Activity) this.target;
                // In action 0 the dialog may be null. Action 1 dismisses without a check.
                if (dialog != null) {
                    dialog.dismiss();
                }
                MainSettingsActivity.requestAudioPermissions(activity);
                return;
            }
            default: {
                // Open the store page of the currently shown theme
                ThemesFragment fragment = (ThemesFragment) this.target;
                Dialog dialog = this.dialog;
                int initialValue = ThemesFragment.defaultValue;
                Objects.requireNonNull(fragment);
                dialog.dismiss();
                // The current slider position must be a valid index into allThemes.
                String packageName = fragment.allThemes.get(fragment.slider.getCurrentPosition()).dl;
                try {
                    fragment.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    fragment.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
        }
    }
}
