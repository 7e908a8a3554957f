/*
 * Click handler whose meaning depends on type. With type 0 the target is a KeySizeFragment, and a
 * click toggles its font size setting; with any other type the target is a Dialog, which is
 * dismissed.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.view.View;

public final class FontSizeClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FontSizeClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Reads font_size afresh instead of trusting the field, then writes the opposite
                // value, shows or hides both cards and updates the field to match.
                KeySizeFragment fontsize = (KeySizeFragment)this.target;

               fontsize.fontSizeEnabled = fontsize.prefs.getBoolean("font_size", false);

                if (!fontsize.fontSizeEnabled) {
                    fontsize.prefsEditor.putBoolean("font_size", true);
                    fontsize.prefsEditor.apply();
                    fontsize.previewCard.setVisibility(View.VISIBLE);
                    fontsize.sizeCard.setVisibility(View.VISIBLE);
                    fontsize.fontSizeEnabled = true;
                } else {
                    fontsize.previewCard.setVisibility(View.GONE);
                    fontsize.sizeCard.setVisibility(View.GONE);
                    // Turning the setting off also unchecks the switch explicitly, so the switch
                    // agrees with the stored false.
                    fontsize.fontSizeSwitch.setChecked(false);
                    fontsize.prefsEditor.putBoolean("font_size", false);
                    fontsize.prefsEditor.apply();
                    fontsize.fontSizeEnabled = false;
                }

                return;
            default:
                ((Dialog)this.target).dismiss();
        }
    }
}
