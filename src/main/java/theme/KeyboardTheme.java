package theme;

import android.content.Context;

import androidx.annotation.StyleRes;

import keyboard.addon.AbstractAddOn;

/**
 * A look of the keyboard: the style resource the keyboard view and the suggestion strip read
 * their colours, key art and sizes from (the attributes of R.styleable.KstKeyboardViewTheme).
 */
public class KeyboardTheme extends AbstractAddOn {

    public final CharSequence name;
    public final Context context;
    @StyleRes
    public final int themeResId;

    public KeyboardTheme(Context context, CharSequence id, String name, @StyleRes int themeResId, boolean hidden, int order) {
        super(context, id, name, order, hidden, order);
        this.name = name;
        this.context = context;
        this.themeResId = themeResId;
    }

    /**
     * The context the theme's resources are read from.
     */
    public Context getPackageContext() {
        return context;
    }
}
