/*
 * Handles a click according to the kind code given at construction, casting the stored target to
 * the type that kind expects. Kind 0 opens settings from the keyboard, 1 shows the sticker
 * keyboard in the emoji panel, and 2 reloads stickers in the shop fragment. Any other value opens
 * a profile page from the about screen. A target of the wrong type for its kind fails with
 * ClassCastException only when clicked.
 */
package keyboard.input;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.JKeyBoard.kurdish.languge.R;

import app.settings.AboutFragment;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import mm.kst.keyboard.myanmar.ime.PanelKeyboardIme;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import app.keyboard.ui.StickerShopFragment;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // opens the settings screen, then sends key code -3 to the keyboard
                PanelKeyboardIme ime = (PanelKeyboardIme) this.target;
                // The StickerShopFragment is added to MainSettingsActivity as its root fragment.
                Intent intent = FragmentChauffeurActivity.createStartActivityIntentForAddingFragmentToUi(ime, MainSettingsActivity.class, new StickerShopFragment(),
                        TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
                // Android requires NEW_TASK when an activity is started from a context that is not
                // an activity. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the screen out of the back
                // stack and the recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                ime.startActivity(intent);
                ime.onKey(-3, null, 0, null, true);
                break;
            }
            case 1: {
                // switches the panel to the sticker keyboard
                EmojiPanelView panel = (EmojiPanelView) this.target;
                // Acts only while showStickers is set. Clearing it here makes a second click do
                // nothing until something sets it again.
                if (panel.showStickers) {
                    panel.emojiSelected = true;
                    panel.recentFirst = true;
                    panel.showSearch = true;
                    panel.showStickers = false;
                    // Only the sticker keyboard takes up layout space.
                    panel.findViewById(R.id.stickerKeyboard).setVisibility(View.VISIBLE);
                    panel.findViewById(R.id.emojiKeyboard).setVisibility(View.GONE);
                    panel.findViewById(R.id.lennyFaceKeyboard).setVisibility(View.GONE);
                    panel.findViewById(R.id.artKeyboard).setVisibility(View.GONE);
                }
                break;
            }
            case 2:
                ((StickerShopFragment) this.target).loadStickers();
                break;
            default: {
                Fragment fragment = (AboutFragment) this.target;
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("fb://profile/100000000000000")));
                } catch (Exception e) {
                    // falls back to the web profile when the Facebook app can not open it
                    fragment.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://www.facebook.com/keyboard.developer")));
                }
                break;
            }
        }
    }
}
