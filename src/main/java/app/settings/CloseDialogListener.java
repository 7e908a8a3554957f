/*
 * Dialog button handler that triggers the activity's audio permission request, stores "false"
 * under the preference key "1.3.6", then dismisses the dialog.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import app.keyboard.ui.PrefsHelper;

public final class CloseDialogListener implements View.OnClickListener {
    public final MainSettingsActivity mainSettingsActivity;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsActivity mainSettingsActivity = this.mainSettingsActivity;
        Dialog dialog = this.dialog;
        CharSequence charSequence = MainSettingsActivity.title;
        // Throws before any side effect if the listener was built with a null activity. The
        // preference is written through the application context, not through the activity.
        Objects.requireNonNull(mainSettingsActivity);
        MainSettingsActivity.requestAudioPermissions(mainSettingsActivity);
        PrefsHelper.setPref("1.3.6", "false", mainSettingsActivity.getApplicationContext());
        dialog.dismiss();
    }

    public CloseDialogListener(MainSettingsActivity mainSettingsActivity, Dialog dialog) {
        this.mainSettingsActivity = mainSettingsActivity;
        this.dialog = dialog;
    }
}
