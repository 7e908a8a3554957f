/*
 * Keeps the gesture key codes in public int fields, reading them from the default
 * SharedPreferences when built and again on every change that reaches onSharedPreferenceChanged. A
 * change first reloads the codes and then goes to a copy of preferenceListeners, so those
 * listeners already see the new codes. Boolean settings are not cached: a BooleanPreference reads
 * the store on each get, and only its default is fixed when it is made.
 */
package mm.kst.keyboard.myanmar;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.BoolRes;
import androidx.annotation.StringRes;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard's settings read from the default shared preferences, kept current as they change.
 * Listeners added to preferenceListeners are told of each change.
 */
public class AppSettings implements ChoiceHolder, SharedPreferences.OnSharedPreferenceChangeListener {

    public final Context context;
    public final SharedPreferences prefs;
    public final List<SharedPreferences.OnSharedPreferenceChangeListener> preferenceListeners = new ArrayList<>();

    /**
     * load never touches this flag, so it stays true unless code sets it.
     */
    public boolean popTextEnabled = true;

    /**
     * The candidate strip draws its words as plain text rather than laid out.
     */
    public boolean drawPlainCandidates;

    /**
     * The key code each gesture sends; 0 sends nothing.
     */
    public int swipeUpKeyCode, swipeDownKeyCode, swipeLeftKeyCode, swipeRightKeyCode, spaceSwipeDownKeyCode;
    /**
     * Holds and flicks default to the settings_default_no_action string, while the swipes each
     * have their own default.
     */
    public int holdKeyCode, directionalHoldKeyCode, spaceHoldKeyCode;
    public int flickKeyCode, directionalFlickKeyCode, spaceFlickKeyCode;

    public AppSettings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        load();
    }

    /**
     * Reads all eleven codes again. A stored value that is not a decimal integer makes
     * Integer.parseInt throw, which ends the load (and, from the constructor, the construction)
     * with the remaining fields unchanged.
     */
    public void load() {
        swipeUpKeyCode = code(R.string.settings_key_swipe_up_action, R.string.settings_default_swipe_up_action);
        swipeDownKeyCode = code(R.string.settings_key_swipe_down_action, R.string.settings_default_swipe_down_action);
        swipeLeftKeyCode = code(R.string.settings_key_swipe_left_action, R.string.settings_default_swipe_left_action);
        swipeRightKeyCode = code(R.string.settings_key_swipe_right_action, R.string.settings_default_swipe_right_action);
        spaceSwipeDownKeyCode = code(R.string.settings_key_swipe_down_space_action, R.string.settings_default_swipe_down_space_action);
        holdKeyCode = code(R.string.settings_key_hold_action, R.string.settings_default_no_action);
        directionalHoldKeyCode = code(R.string.settings_key_directional_hold_action, R.string.settings_default_no_action);
        spaceHoldKeyCode = code(R.string.settings_key_space_hold_action, R.string.settings_default_no_action);
        flickKeyCode = code(R.string.settings_key_flick_action, R.string.settings_default_no_action);
        directionalFlickKeyCode = code(R.string.settings_key_directional_flick_action, R.string.settings_default_no_action);
        spaceFlickKeyCode = code(R.string.settings_key_space_flick_action, R.string.settings_default_no_action);
    }

    public int code(@StringRes int key, @StringRes int defaultValue) {
        // The value is stored as a string and parsed; the default string also comes from
        // resources. For example, a stored "-5" gives -5.
        return Integer.parseInt(prefs.getString(context.getString(key), context.getString(defaultValue)));
    }

    public BooleanPreference getBoolean(@StringRes int key, @BoolRes int defaultValue) {
        // The default is read from the bool resource once, when the BooleanPreference is made.
        return new BooleanPreference(context.getString(key), context.getResources().getBoolean(defaultValue));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        load();
        // Iterating over a copy lets a listener add or remove listeners during the dispatch
        // without a ConcurrentModificationException.
        for (SharedPreferences.OnSharedPreferenceChangeListener listener : new ArrayList<>(preferenceListeners)) {
            listener.onSharedPreferenceChanged(sharedPreferences, key);
        }
    }

    /**
     * One boolean preference with its default.
     */
    public class BooleanPreference {

        public final String key;
        public final boolean defaultValue;

        public BooleanPreference(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public Boolean get() {
            // Reads the store on each call, so the value is current; when the key is absent, the
            // default is used.
            return prefs.getBoolean(key, defaultValue);
        }

        public void set(Boolean value) {
            // apply writes in the background; a null value throws NullPointerException when it is
            // unboxed for putBoolean.
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
