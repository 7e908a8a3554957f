package components;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * A registry the keyboard reads, told about package changes through KApp.updateFromIntent.
 */
public interface KeyboardComponent {

    /**
     * Whether the changed package in the intent is one this component reads from.
     */
    boolean requiresCacheRefresh(Intent intent) throws PackageManager.NameNotFoundException;

    /**
     * Whether the change needs the keyboard view rebuilt.
     */
    boolean requiresViewReset(Intent intent);

    void clearCache();

    /**
     * Whether the intent's changed package is this app, the one package the components read.
     */
    static boolean isOwnPackage(Context context, Intent intent) {
        return intent.getData() != null && context.getPackageName().equals(intent.getData().getSchemeSpecificPart());
    }
}
