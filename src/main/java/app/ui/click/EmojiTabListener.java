package app.ui.click;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

/**
 * The emoji panel's emoji section button: shows the emoji section and hides the phrase, art and
 * sticker sections, while the emoji section is not already shown.
 */
public final class EmojiTabListener implements View.OnClickListener {
    public final EmojiPanelView panel;

    public EmojiTabListener(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        EmojiPanelView panel = this.panel;
        // emojiSelected is true while another section is shown, so a repeated click does nothing.
        if (panel.emojiSelected) {
            panel.emojiSelected = false;
            panel.recentFirst = true;
            panel.showSearch = true;
            panel.showStickers = true;
            panel.findViewById(R.id.emojiKeyboard).setVisibility(View.VISIBLE);
            panel.findViewById(R.id.lennyFaceKeyboard).setVisibility(View.GONE);
            panel.findViewById(R.id.artKeyboard).setVisibility(View.GONE);
            panel.findViewById(R.id.stickerKeyboard).setVisibility(View.GONE);
        }
    }
}
