package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayHelper {

    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Wraps the context with the theme overlay given by the materialThemeOverlay attribute,
     * unless the context already uses that theme.
     *
     * @param context  The base context.
     * @param attrs    The attributes of the view, may be null.
     * @param defAttr  Default style attribute in the current theme. Can be 0 to not look for defaults.
     * @param defStyle Default style resource. Can be 0 to not look for defaults.
     * @return The wrapped context, or the given context if no overlay is needed.
     */
    @NonNull
    public static Context wrapWithOverlayTheme(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defAttr, @StyleRes int defStyle) {

        // The overlay id comes from the view attributes first, then the default style attribute,
        // then the default style resource. A result of 0 means none was set.
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defAttr, defStyle);
        int themeId = ta.getResourceId(0, 0);
        ta.recycle();

        // A context that already carries this exact theme id is returned as it is, so wrapping
        // twice does not stack the same overlay.
        final boolean alreadyThemed =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeId;

        final boolean shouldInstallOverlay = themeId != 0 && !alreadyThemed;

        if (shouldInstallOverlay) {
            ContextThemeWrapper wrapped = new ContextThemeWrapper(context, themeId);

            // This reads from the original context rather than the wrapper, so the view's own
            // theme is found before it is reapplied on top.
            TypedArray themeTa = context.obtainStyledAttributes(attrs, themeAttrs);

            // We consider our android:theme first for higher priority, then our theme attribute.
            int updatedTheme = themeTa.getResourceId(0, 0);
            if (updatedTheme == 0) {
                updatedTheme = themeTa.getResourceId(1, 0);
            }
            themeTa.recycle();

            if (updatedTheme != 0) {
                // This is applied with force after the overlay, so where both set an attribute,
                // the view's own android:theme or theme wins over the overlay.
                wrapped.getTheme().applyStyle(updatedTheme, true);
            }
            return wrapped;

        } else {
            return context;
        }
    }
}
