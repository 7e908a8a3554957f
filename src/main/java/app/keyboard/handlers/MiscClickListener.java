/*
 * Runs one of four click actions chosen by the constructor's mode, each casting the shared target
 * to the type it needs: mode 0 sends key code -4 to a KstKeyboard, mode 1 flips the clip setting
 * of a ClipHistoryFragment, mode 2 opens the site URL from a Context, and any other mode dismisses
 * a Dialog.
 */
package app.keyboard.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.KstKeyboard;

import app.clip.history.ClipHistoryFragment;

//Consolidated OnClickListener for simple non specific actions.
public final class MiscClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public MiscClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                KstKeyboard keyboard = (KstKeyboard) target;
                keyboard.onKey(-4, null, 0, null, true);
                break;
            }
            case 1: {
                ClipHistoryFragment fragment = (ClipHistoryFragment) target;
                // Toggle the clipboard setting
                boolean currentValue = fragment.settings.getBoolean(R.string.settings_key_clip, R.bool.settings_default_off).get();

                // Both branches write under the same key, settings_key_clip, and only the default
                // resource passed differs, so a stored false becomes true and a stored true
                // becomes false.
                if (!currentValue) {
                    fragment.settings.getBoolean(R.string.settings_key_clip, R.bool.settings_default_on).set(true);
                } else {

                    fragment.settings.getBoolean(R.string.settings_key_clip, R.bool.settings_default_off).set(false);
                }

                break;
            }
            case 2: {
                Context context = (Context) target;
                String uri = context.getString(R.string.main_site_url);

                // ACTION_VIEW leaves the choice of app to the system, and if no installed app can
                // handle the URI, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                break;
            }
            default: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
        }
    }
}
