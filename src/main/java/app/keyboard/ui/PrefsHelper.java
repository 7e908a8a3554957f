/*
 * Reads and writes string settings in the app's default SharedPreferences. getPref gives each
 * known key its own default while the key is unset, and setPref stores any string with apply.
 * getIntPref reads integers with a default of 10.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    /**
     * Keys with no case return null instead of any stored value, even one that setPref saved, so a
     * new key needs a case here before getPref can read it.
     */
    public static String getPref(String pref, Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        switch (pref) {
            case "vicsugg":
            case "1.3.6":
            case "Toolbar":
            case "conv2":
            case "conv3":
            case "tool":
            case "vautostart":
                // Flags are stored as the strings "true" and "false" rather than booleans, so
                // callers compare text; these keys read as "true" until they are set.
                return shared.getString(pref, "true");
            case "cann":
                return shared.getString(pref, String.valueOf(true));
            case "one":
                return shared.getString(pref, "full");
            case "defaultcn":
            case "defaultkeysize":
            case "clip":
            case "conv":
            case "defaultkey":
            case "default":
            case "googletyping":
            case "popon":
            case "vzawgyi":
            case "rgb":
            case "versionchack":
            case "Toolbar2":
                // These keys read as "false" until set; for "popon" this keeps the popup emoji
                // grid hidden by default.
                return shared.getString(pref, "false");
            case "color":
            case "color2":
                return shared.getString(pref, "gradient_6");
            case "colorcn":
                return shared.getString(pref, "white");
            case "translatename":
                return shared.getString(pref, "English");
            case "tran2":
                return shared.getString(pref, String.valueOf(2));
            case "tran1":
                return shared.getString(pref, String.valueOf(1));
            case "wpname":
                return shared.getString(pref, "");
            case "translatecode":
                return shared.getString(pref, "en");
            case "poptext":
                return shared.getString(pref, "\u2744\uFE0F");
            case "version":
                return shared.getString(pref, "1.3.6");
            case "font":
                return shared.getString(pref, "def");
            case "emoji":
                // The value "default" reaches the default branch of EmojiManager.applyEmojiSet.
                return shared.getString(pref, "default");
            case "tranid":
                return shared.getString(pref, String.valueOf("3"));
            case "first":
                return shared.getString(pref, String.valueOf("0"));
            case "translatename2":
                return shared.getString(pref, "Myanmar (Burmese)");
            case "showtext":
                return shared.getString(pref, "Update version");
            case "translatecode2":
                return shared.getString(pref, "my");
            case "night":
                return shared.getString(pref, "off");
            default:
                return null;
        }
    }

    public static int getIntPref(String pref, Context context) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        // Both paths use the same default of 10, so "fontsize" and every other key read 10 while
        // unset.
        if ("fontsize".equals(pref))
            return shared.getInt(pref, 10);
        return shared.getInt(pref, 10);
    }

    public static void setPref(String pref, String value, Context context) {
        SharedPreferences.Editor edit = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        edit.putString(pref, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getPref right after this call sees the new value.
        edit.apply();
    }
}
