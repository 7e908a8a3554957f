/*
 * Click handler with three actions chosen by mode. Mode 0 runs the KstKeyboard's primary tool and
 * then closes its tool menu, and mode 1 reloads the emoji list of a StickerShopFragment2. Any
 * other value treats the target as WallpaperFragment2 and opens a WallpaperFragment screen only
 * when both the permission check and the network check pass; otherwise it shows an info dialog.
 * The target must match the mode's type, or the cast throws.
 */
package app.keyboard.handlers;

import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;

import androidx.fragment.app.Fragment;

import mm.kst.keyboard.myanmar.KstKeyboard;

import app.keyboard.ui.StickerShopFragment2;
import app.keyboard.ui.WallpaperFragment2;
import app.keyboard.ui.AppUtils;
import permission.PermissionUtils;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import app.keyboard.ui.WallpaperFragment;

public final class KeyboardOrDialogListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public KeyboardOrDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                KstKeyboard item0 = (KstKeyboard) this.target;
                ExtractedTextRequest info = KstKeyboard.extractedTextRequest;
                // The tool runs while the menu is still open, and the menu is closed only
                // afterwards; if runPrimaryTool throws, the menu stays open.
                item0.runPrimaryTool();
                item0.closeToolMenu();
                break;
            case 1:
                StickerShopFragment2 item2 = (StickerShopFragment2) this.target;
                int info1 = StickerShopFragment2.DEFAULT_INDEX;
                item2.loadEmojiList();
                break;
            default:
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, so this branch relies on the click arriving while it is.
                Fragment item1 = (WallpaperFragment2) this.target;
                int item3 = WallpaperFragment2.INITIAL_STATE;
                // Request code 778 is the same one ShowCropOrErrorListener checks; a false result
                // skips the network check and shows the permission dialog further down.
                if (PermissionUtils.checkPermission(item1.requireActivity(), 778)) {
                    // The result of a() is cast to FragmentChauffeurActivity below, so the hosting object
                    // must implement it or the click throws ClassCastException.
                    if (AppUtils.isNetworkConnected(item1.requireActivity())) {
                        ((FragmentChauffeurActivity) item1.requireActivity()).addFragmentToUi(new WallpaperFragment(), TransitionExperiences.DEEPER_EXPERIENCE_TRANSITION);
                    } else {
                        // Without a connection the click shows an info dialog and does nothing
                        // else, so no fragment is added.
                        AppUtils.showInfoDialog(item1.requireActivity(),
                                "\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0646\u06cc\u06d5",
                                "\u0628\u06d5\u06a9\u0627\u0631\u0647\u06ce\u0646\u06d5\u0631\u06cc \u0628\u06d5\u0695\u06ce\u0632 \u062a\u06a9\u0627\u06cc\u06d5 \u06cc\u0627\u0646 \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u06cc\u0627\u0646 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062f\u0627\u062a\u0627 \u0686\u0627\u0644\u0627\u06a9 \u0628\u06a9\u06d5 \u062a\u0627\u0648\u06d5\u06a9\u0648 \u0628\u062a\u0648\u0627\u0646\u06cc \u06a9\u0627\u0631 \u0628\u06d5\u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u0628\u06a9\u06d5\u06cc\u062a");
                    }
                } else {
                    AppUtils.showInfoDialog(item1.requireActivity(), "\u0695\u06ce\u06af\u06d5 \u067e\u06ce\u062f\u0627\u0646 \u0646\u06cc\u06d5",
                            "\u0628\u06d5\u06a9\u0627\u0631\u0647\u06ce\u0646\u06d5\u0631\u06cc \u0628\u06d5\u0695\u06ce\u0632 \u062a\u06a9\u0627\u06cc\u06d5 \u0695\u06ce\u06af\u06d5 \u0628\u062f\u06d5 \u062a\u0627\u0648\u06d5\u06a9\u0648 \u0648\u06ce\u0646\u06d5\u06a9\u0627\u0646\u062a \u0628\u06d5\u06a9\u0627\u0631\u0628\u0647\u06ce\u0646\u06cc\u062a \u0648\u06d5\u06a9\u0648 \u0628\u0627\u06a9\u06af\u0631\u0627\u0648\u06d5\u0646\u062f\u06cc \u062a\u06d5\u062e\u062a\u06d5\u06a9\u0644\u06cc\u0644");
                }
                break;
        }
    }
}
