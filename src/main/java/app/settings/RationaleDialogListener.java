/*
 * Dialog button handler that asks for microphone and external storage write permissions together
 * under request code 200. The activity's permission result callback therefore receives both
 * outcomes with that code. Activity.requestPermissions needs API 23 or later.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

public final class RationaleDialogListener implements DialogInterface.OnClickListener {
    public final MainSettingsActivity mainSettingsActivity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = (Activity) this.mainSettingsActivity;
        CharSequence title = MainSettingsActivity.title;
        activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
    }

    public RationaleDialogListener(MainSettingsActivity mainSettingsActivity) {
        this.mainSettingsActivity = mainSettingsActivity;
    }
}
