/*
 * Dialog button handler that performs the same steps as CloseDialogListener, in the same order:
 * the audio permission request through MainSettingsActivity, the "1.3.6" preference set to
 * "false", then dismissal.
 */
package app.settings;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import app.keyboard.ui.PrefsHelper;

public final class SubmitDialogListener implements View.OnClickListener {
    public final MainSettingsActivity mainSettingsActivity;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainSettingsActivity mainSettingsActivity = this.mainSettingsActivity;
        Dialog dialog = this.dialog;
        CharSequence charSequence = MainSettingsActivity.title;
        // A null activity fails here with NullPointerException, so neither the permission request
        // nor the preference write happens, and the dialog stays open.
        Objects.requireNonNull(mainSettingsActivity);
        MainSettingsActivity.requestAudioPermissions(mainSettingsActivity);
        PrefsHelper.setPref("1.3.6", "false", mainSettingsActivity.getApplicationContext());
        dialog.dismiss();
    }

    public SubmitDialogListener(MainSettingsActivity mainSettingsActivity, Dialog dialog) {
        this.mainSettingsActivity = mainSettingsActivity;
        this.dialog = dialog;
    }
}
