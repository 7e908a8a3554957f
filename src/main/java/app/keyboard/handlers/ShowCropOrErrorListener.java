/*
 * Click handler with two actions chosen by mode: 0 runs the KstKeyboard's secondary tool and then
 * closes its tool menu. Any other value treats the target as WallpaperFragment2 and starts the
 * Crope activity if the 778 permission check passes; otherwise it shows an info dialog. Unlike the
 * wallpaper branch of KeyboardOrDialogListener, this one does no network check.
 */
package app.keyboard.handlers;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;

import androidx.fragment.app.Fragment;

import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.kstui.Crope;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.WallpaperFragment2;
import permission.PermissionUtils;

public final class ShowCropOrErrorListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ShowCropOrErrorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                KstKeyboard item0 = (KstKeyboard) this.target;
                ExtractedTextRequest info = KstKeyboard.extractedTextRequest;
                // The tool runs first and the menu is closed afterwards, the same order as the
                // primary-tool branch.
                item0.runSecondaryTool();
                item0.closeToolMenu();
                break;
            default:
                Fragment item1 = (WallpaperFragment2) this.target;
                int info1 = WallpaperFragment2.INITIAL_STATE;
                if (PermissionUtils.checkPermission(item1.requireActivity(), 778)) {
                    // Intent(Context, Class) names Crope explicitly; the application context only
                    // supplies the package, and the fragment launches the activity from its host.
                    item1.startActivity(new Intent(item1.requireActivity().getApplicationContext(), Crope.class));
                } else {
                    AppUtils.showInfoDialog(item1.requireActivity(), "\u0695\u06ce\u06af\u06d5 \u067e\u06ce\u062f\u0627\u0646 \u0646\u06cc\u06d5",
                            "\u0628\u06d5\u06a9\u0627\u0631\u0647\u06ce\u0646\u06d5\u0631\u06cc \u0628\u06d5\u0695\u06ce\u0632 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06d5 \u0695\u06ce\u06af\u06d5 \u0628\u062f\u06d5\u06cc\u062a \u0628\u06d5 \u0647\u06ce\u0646\u0627\u0646\u06cc \u0648\u06ce\u0646\u06d5\u06cc \u0646\u0627\u0648 \u0645\u0648\u0628\u0627\u06cc\u0644\u062a \u062a\u0627\u06a9\u0648 \u0628\u062a\u0648\u0627\u0646\u06cc\u062a \u06a9\u0627\u0631\u0628\u06a9\u06d5\u06cc\u062a \u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5");
                }
                break;
        }
    }
}
