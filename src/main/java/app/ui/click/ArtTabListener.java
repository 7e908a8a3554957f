package app.ui.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.JKeyBoard.kurdish.languge.R;

import app.settings.AboutFragment;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

/**
 * Click listener chosen by kind: 0 is the emoji panel's art section button (target an
 * EmojiPanelView), any other kind opens the app's store page (target an AboutFragment).
 */
public final class ArtTabListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ArtTabListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            EmojiPanelView panel = (EmojiPanelView) target;
            // showSearch is true while another section is shown, so a repeated click does nothing.
            if (panel.showSearch) {
                panel.emojiSelected = true;
                panel.recentFirst = true;
                panel.showSearch = false;
                panel.showStickers = true;
                panel.findViewById(R.id.artKeyboard).setVisibility(View.VISIBLE);
                panel.findViewById(R.id.emojiKeyboard).setVisibility(View.GONE);
                panel.findViewById(R.id.lennyFaceKeyboard).setVisibility(View.GONE);
                panel.findViewById(R.id.stickerKeyboard).setVisibility(View.GONE);
            }
        } else {
            Fragment fragment = (AboutFragment) target;
            String packageName = fragment.requireContext().getPackageName();
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (Exception e) {
                // falls back to the web page when no store app can open it
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
