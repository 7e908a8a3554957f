package extensions;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;

import components.KeyboardComponent;

/**
 * The setting of one kind of extension keyboard (1 bottom row, 2 top row, 3 extra keyboard): its
 * default key and the prefix of its enabled flags.
 */
public class ExtraKeyboardSetting implements KeyboardComponent {

    public final Context context;
    public final CharSequence defaultKey;
    public final String prefPrefix;
    public final int type;

    public ExtraKeyboardSetting(Context context, @StringRes int defaultKeyRes, String prefPrefix, int type) {
        this.context = context;
        this.defaultKey = context.getText(defaultKeyRes);
        this.prefPrefix = prefPrefix;
        this.type = type;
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
    public void clearCache() {
    }
}
