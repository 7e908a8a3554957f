/*
 * Handles three toolbar clicks according to the constructor's mode, casting target to match. Mode
 * 0 on a KstKeyboard sends key code -45251, or shows a TranslateFail dialog when the stored tranid
 * is the string "0". Mode 1 on a ThemeListFragment shows an editor dialog if the IME is enabled,
 * and otherwise opens the system input method picker. Any other mode flips the Toolbar2 preference
 * of a ToolbarFragment.
 */
package app.keyboard.handlers;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.KstKeyboard;
import mm.kst.keyboard.myanmar.ime.TranslateFail;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.PrefsHelper;
import app.keyboard.ui.ThemeListFragment;
import app.keyboard.ui.ToolbarFragment;

import app.ime.ImeStatusChecker;

// Consolidated click listener for toolbar actions
public final class ToolbarClickListener implements View.OnClickListener {

    public final Object target;
    public final int mode;

    public ToolbarClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                KstKeyboard keyboard = (KstKeyboard) target;
                keyboard.playClickFeedback();
                // The stored value is compared as a string with "0", so any other string, even one
                // that is not a number, sends the key.
                if (!PrefsHelper.getPref("tranid", keyboard).equals("0")) {
                    keyboard.onKey(-45251, null, 0, null, true);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(keyboard);
                    // Inflating with a null parent means the root's layout params are not applied,
                    // and the layout's root must be a TranslateFail or the cast fails.
                    TranslateFail translateFail = (TranslateFail) keyboard.getLayoutInflater().inflate(R.layout.translatead, null);
                    builder.setView(translateFail);
                    translateFail.setListener(keyboard);
                    builder.setCancelable(true);
                    AlertDialog alertDialog = builder.create();
                    keyboard.showDialog(alertDialog);
                }
                break;
            }
            case 1: {
                ThemeListFragment fragment = (ThemeListFragment) target;

                if (ImeStatusChecker.isImeEnabled(fragment.getContext())) {
                    AppUtils.showEditorDialog(fragment.requireActivity());
                } else {
                    // While the IME is not enabled, the picker is shown in place of the editor
                    // dialog.
                    InputMethodManager imeManager = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                }

                break;
            }
            default: {
                ToolbarFragment fragment = (ToolbarFragment) target;
                // Toggle the Toolbar2 preference
                if (PrefsHelper.getPref("Toolbar2", fragment.getContext()).equals("false")) {
                    PrefsHelper.setPref("Toolbar2", "true", fragment.requireActivity());

                } else {
                    PrefsHelper.setPref("Toolbar2", "false", fragment.requireActivity());

                }
                break;
            }
        }
    }
}
