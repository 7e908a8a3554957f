package app.ime;

import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells whether this app's input method is enabled in the system, and whether it is the one
 * selected (the default input method).
 */
public final class ImeStatusChecker {

    private ImeStatusChecker() {
    }

    /** True when an enabled input method belongs to this package. */
    public static boolean isImeEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String packageName = context.getPackageName();
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (packageName.equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /** True when this package's input method is the default input method. */
    public static boolean isImeSelected(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String packageName = context.getPackageName();
        String defaultInputMethod = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        for (InputMethodInfo info : imm.getInputMethodList()) {
            if (packageName.equals(info.getPackageName())) {
                return info.getId().equals(defaultInputMethod);
            }
        }
        return false;
    }
}
