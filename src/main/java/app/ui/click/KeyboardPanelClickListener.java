/*
 * Performs one of two actions depending on type, which is fixed at construction. Type 0 treats
 * target as an EmojiPanelView and switches it to the lennyFaceKeyboard view. Any other value
 * treats target as an AboutFragment and opens the system input-method settings.
 */
package app.ui.click;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Objects;

import app.settings.AboutFragment;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

/**
 * Click listener shared by the emoji panel and the about screen; {@code type} picks the action.
 */

public final class KeyboardPanelClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * The target must match the type, because the cast happens only at click time; a mismatch
     * throws ClassCastException then, not here.
     */
    public KeyboardPanelClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                EmojiPanelView target = (EmojiPanelView) this.target;
                // Acts only while recentFirst is true and clears it, so repeat taps do nothing
                // until other code sets it again. The three other flags are set before the views
                // are switched.
                if (target.recentFirst) {
                    target.emojiSelected = true;
                    target.recentFirst = false;
                    target.showStickers = true;
                    target.showSearch = true;
                    EmojiPanelView panel = target;
                    panel.findViewById(
                            R.id.stickerKeyboard).setVisibility(View.GONE);
                    panel.findViewById(
                            R.id.emojiKeyboard).setVisibility(View.GONE);
                    panel.findViewById(
                            R.id.artKeyboard).setVisibility(View.GONE);
                    panel.findViewById(
                            R.id.lennyFaceKeyboard).setVisibility(View.VISIBLE);
                }
            }
            return;
            default: {
                AboutFragment target = (AboutFragment) this.target;
                // A null target passes the cast, so this call is where a NullPointerException is
                // thrown.
                Objects.requireNonNull(target);
                target.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);

            }
            return;
        }
    }
}
