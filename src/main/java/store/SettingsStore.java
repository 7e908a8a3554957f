package store;

import android.content.Context;
import android.content.Intent;

import components.KeyboardComponent;

/**
 * The keyboard's settings as a component of the keyboard: a package change that touches this app
 * tells the keyboard to read them again.
 */
public class SettingsStore implements KeyboardComponent {

    public final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }

    @Override
    public boolean requiresCacheRefresh(Intent intent) {
        return KeyboardComponent.isOwnPackage(context, intent);
    }

    @Override
    public boolean requiresViewReset(Intent intent) {
        return false;
    }

    @Override
    public void clearCache() {
    }
}
