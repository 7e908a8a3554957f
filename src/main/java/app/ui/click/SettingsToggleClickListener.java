/*
 * Toggles one of two settings depending on type. Type 0 flips the conv preference for a
 * ClipboardView and mirrors it in convRadio. Any other value flips the clipdlg keyboard setting
 * for a SmartPopupFragment, asking for overlay permission when turning it on. The target's runtime
 * type must match the type, or the cast throws ClassCastException at click time.
 */
package app.ui.click;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import app.keyboard.ui.PrefsHelper;
import app.keyboard.ui.SmartPopupFragment;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ClipboardView;

public final class SettingsToggleClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public SettingsToggleClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ClipboardView target = (ClipboardView) this.target;
                // Only the exact string "true" counts as on, so any other stored value is treated
                // as off and the tap writes "true".
                if (PrefsHelper.getPref("conv", target.getContext())
                        .equals("true")) {
                    PrefsHelper.setPref("conv", "false", target.getContext());
                    target.convRadio.setChecked(false);
                } else {
                    PrefsHelper.setPref("conv", "true", target.getContext());
                    target.convRadio.setChecked(true);
                }
            }
            return;
            default: {
                SmartPopupFragment target = (SmartPopupFragment) this.target;
                if (!target.keyboardSettings.getBoolean(R.string.settings_key_clipdlg,
                        R.bool.settings_default_off).get()) {
                    // Settings.canDrawOverlays exists only from API 23, which the SDK check
                    // guards. Without the permission, the system overlay-permission screen for
                    // this package opens with request code 10101.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!Settings.canDrawOverlays(target.getContext())))
                        target.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + target.requireActivity().getPackageName())), 10101);
                    // The setting is turned on straight away, whether or not the permission is
                    // granted later.
                    target.keyboardSettings.getBoolean(R.string.settings_key_clipdlg,
                            R.bool.settings_default_on).set(Boolean.TRUE);
                } else {
                    target.keyboardSettings.getBoolean(R.string.settings_key_clipdlg,
                            R.bool.settings_default_off).set(Boolean.FALSE);
                }
            }
            return;
        }
    }
}
