/*
 * Toggles the stored clip setting on each tap and swaps the button image to match: the
 * right-switch image when the setting turns on, the left one when it turns off.
 */
package app.ui.click;

import android.view.View;
import android.widget.ImageButton;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.kstkeyboardui.view.ClipboardView;

public final class ClipToggleClickListener implements View.OnClickListener {

    public final ClipboardView view;
    public final ImageButton button;
    public ClipToggleClickListener(ClipboardView view, ImageButton button) {
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        final ClipboardView target = this.view;
        final ImageButton button = this.button;
        // The read passes settings_default_off as its default resource. Each image is set after
        // its write, so the button shows the state just stored.
        if (!target.settings
                .getBoolean(R.string.settings_key_clip, R.bool.settings_default_off).get()) {
            target.settings
                    .getBoolean(R.string.settings_key_clip, R.bool.settings_default_on).set(Boolean.TRUE);
            button.setImageResource(R.drawable.ic_switch_right);
        } else {
            target.settings
                    .getBoolean(R.string.settings_key_clip, R.bool.settings_default_off).set(Boolean.FALSE);
            button.setImageResource(R.drawable.ic_switch_left);
        }
    }
}
