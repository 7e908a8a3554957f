package input;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import com.JKeyBoard.kurdish.languge.R;

import components.KeyboardComponent;

import keyboard.addon.AddOnRegistry;

import theme.KeyboardTheme;

/**
 * The keyboard themes listed in R.xml.keyboard_themes, and which one the keyboard draws with: the
 * one whose "theme_<id>" flag is on, else the default theme.
 */
public class InputHelper extends AddOnRegistry.XmlAddOnFactory<KeyboardTheme> implements KeyboardComponent {

    public InputHelper(Context context) {
        super(context, "KEYBOARD_THEME", "KeyboardThemes", "KeyboardTheme", "theme_", R.xml.keyboard_themes, R.string.settings_default_keyboard_theme_id, false);
    }

    @Override
    public KeyboardTheme createItem(Context context, CharSequence id, String name, boolean hidden, int order, AttributeSet attrs) {
        return new KeyboardTheme(context, id, name, attrs.getAttributeResourceValue(null, "themeRes", 0), hidden, order);
    }

    /**
     * The theme the keyboard draws with.
     */
    public KeyboardTheme getKeyboardTheme() {
        for (CharSequence id : getEnabledIds()) {
            if (itemsById.containsKey(id)) return itemsById.get(id);
        }
        return getItems().get(0);
    }

    /**
     * Makes the theme with this id the one the keyboard draws with.
     */
    public void setKeyboardTheme(CharSequence id) {
        SharedPreferences.Editor editor = prefs.edit();
        for (KeyboardTheme theme : getItems()) {
            editor.putBoolean(prefIdPrefix + theme.getId(), theme.getId().equals(id));
        }
        editor.apply();
    }

    @Override
    public boolean requiresCacheRefresh(Intent intent) {
        return KeyboardComponent.isOwnPackage(context, intent);
    }

    @Override
    public boolean requiresViewReset(Intent intent) {
        return true;
    }

    @Override
    public synchronized void clearCache() {
        items.clear();
    }
}
