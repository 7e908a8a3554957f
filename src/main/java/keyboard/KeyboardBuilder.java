package keyboard;

import android.content.Context;

import keyboard.addon.AbstractAddOn;

import keyboards.KeyboardTheme;

/**
 * An entry of the layout registry: builds the keyboard of its key layout.
 */
public class KeyboardBuilder extends AbstractAddOn {

    public final Context context;
    public final int layoutRes;

    public KeyboardBuilder(Context context, CharSequence id, String name, int layoutRes, boolean hidden, int order) {
        super(context, id, name, order, hidden, order);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * The keyboard with the rows of the given mode (rows that name no mode always show).
     */
    public KeyboardTheme createKeyboard(int mode) {
        return new KeyboardTheme(context, layoutRes, key, mode);
    }
}
