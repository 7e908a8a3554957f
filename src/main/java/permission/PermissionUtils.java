/*
 * Picks the image-reading permission by API level and reports whether it is held. When it is not
 * held, it starts the system request, whose answer reaches the activity's permission-result
 * callback with the given code.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The permission to read the user's pictures: true when granted, else asked for with the code.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean checkPermission(Activity activity, int requestCode) {
        // From API 33 on, reading images needs the media-type permission; older devices still use
        // the storage read permission.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, so false means only not granted yet, and the caller must
        // wait for the result carrying requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
