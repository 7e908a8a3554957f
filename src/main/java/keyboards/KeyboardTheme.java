package keyboards;

import android.content.Context;

import java.util.List;

/**
 * One keyboard of the layout registry: its key layout under its name.
 */
public class KeyboardTheme extends KeyboardLayout {

    public final CharSequence name;

    /**
     * The layout's keys, as created by KeyboardLayout.
     */
    public final List<KeyboardLayout.Key> keys;

    public KeyboardTheme(Context context, int xmlLayoutResId, CharSequence name) {
        this(context, xmlLayoutResId, name, 0);
    }

    @SuppressWarnings("unchecked")
    public KeyboardTheme(Context context, int xmlLayoutResId, CharSequence name, int mode) {
        super(context, xmlLayoutResId, mode);
        this.name = name;
        this.keys = (List<KeyboardLayout.Key>) (List<?>) getKeys();
    }

    public int getWidth() {
        return getMinWidth();
    }

    public CharSequence getKeyboardName() {
        return name;
    }

    /**
     * Lays the keys out across the width of the view that shows them; a width of 0 (a view not
     * laid out yet) keeps the layout as it is.
     */
    public void loadKeyboard(theme.ThemedKeyboardDimens dimens) {
        int width = 0;
        for (KeyboardLayout.Key key : keys) width = Math.max(width, key.x + key.width);
        if (dimens.keyboardWidth <= 0 || width <= 0) return;
        for (KeyboardLayout.Key key : keys) {
            int right = (key.x + key.width) * dimens.keyboardWidth / width;
            key.x = key.x * dimens.keyboardWidth / width;
            key.width = right - key.x;
        }
    }
}
