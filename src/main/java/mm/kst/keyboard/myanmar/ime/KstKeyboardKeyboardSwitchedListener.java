package mm.kst.keyboard.myanmar.ime;

import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

import com.JKeyBoard.kurdish.languge.R;

import java.util.List;

import keyboard.KeyboardBuilder;

import keyboards.KeyboardTheme;

import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.keyboards.views.KstKeyboardView;

/**
 * Holds the current keyboard and switches between the enabled layouts and the symbols page.
 */
public abstract class KstKeyboardKeyboardSwitchedListener extends KstKeyboardBase {

    /**
     * The keyboard on screen.
     */
    public KeyboardTheme keyboardTheme;

    public final KeyboardSwitcher keyboardSwitcher = new KeyboardSwitcher();

    public KeyboardTheme getCurrentKeyboard() {
        return keyboardTheme;
    }

    /**
     * Puts the given keyboard on screen.
     */
    public void onStartInput(@NonNull KeyboardTheme theme) {
        keyboardTheme = theme;
        if (inputView != null) {
            ((KstKeyboardView) inputView).setKeyboard(theme);
        }
    }

    public class KeyboardSwitcher {

        /**
         * The name of the current layout; the symbols page keeps it.
         */
        public String current;
        public boolean symbols;

        /**
         * Shows the enabled layout of that name, or the first enabled one when there is none.
         */
        public void switchTo(EditorInfo editorInfo, String name) {
            List<KeyboardBuilder> enabled = KApp.getKeyboardLayouts(KstKeyboardKeyboardSwitchedListener.this).getEnabledKeyboards();
            KeyboardBuilder builder = enabled.get(0);
            for (KeyboardBuilder item : enabled) {
                if (item.key.equals(name)) builder = item;
            }
            current = builder.key;
            symbols = false;
            onStartInput(builder.createKeyboard(1));
        }

        /**
         * Toggles between the current layout and the symbols page.
         */
        public void toggleSymbols(EditorInfo editorInfo) {
            if (symbols) {
                switchTo(editorInfo, current);
            } else {
                symbols = true;
                onStartInput(new KeyboardTheme(KstKeyboardKeyboardSwitchedListener.this, R.xml.kbd_symbols, current));
            }
        }
    }
}
