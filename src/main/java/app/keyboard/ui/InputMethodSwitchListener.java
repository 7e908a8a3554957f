/*
 * Handles a settings button: when ImeStatusChecker.isImeEnabled returns true for the host's
 * context, it opens the editor dialog through AppUtils; otherwise it shows the system input method
 * picker.
 */
package app.keyboard.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.ime.ImeStatusChecker;

public final class InputMethodSwitchListener implements View.OnClickListener {
    public final SettingsFragment host;

    public InputMethodSwitchListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.host;
        int DEFAULT_POSITION = SettingsFragment.DEFAULT_POSITION;
        if (ImeStatusChecker.isImeEnabled(host.getContext())) {
            AppUtils.showEditorDialog(host.requireActivity());
        } else
            ((InputMethodManager) host.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }
}
