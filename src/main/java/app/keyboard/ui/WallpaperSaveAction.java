/*
 * Runs as an Rx callback once a cropped wallpaper has been saved. It records the name in "wpname",
 * switches "color" to "Wallpaper", and inserts the name into the wallpaper table through the Crope
 * helper. It then sends a local REFRESH broadcast with message "wall" and closes the screen with
 * onBackPressed. The insert finishes before the broadcast, so a receiver that reloads on it can
 * read the new row.
 */
package app.keyboard.ui;

import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Objects;

import mm.kst.keyboard.myanmar.kstui.Crope;

import rx.functions.Action1;

public final class WallpaperSaveAction implements Action1 {
    public final Crope crope;
    public final String wallpaperName;

    public WallpaperSaveAction(Crope crope, String str) {
        this.crope = crope;
        this.wallpaperName = str;
    }

    @Override
    public final void call(Object obj) {
        Crope crope = this.crope;
        String str = this.wallpaperName;
        Void result = (Void) obj;
        int initialValue = Crope.initialValue;
        Objects.requireNonNull(crope);
        PrefsHelper.setPref("wpname", str, crope);
        // No BackgroundFragment option is named "Wallpaper", so after this none of its tiles shows
        // as checked.
        PrefsHelper.setPref("color", "Wallpaper", crope);
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", str);
        crope.cropHelper.getWritableDatabase().insert("wallpaper", null, contentValues);
        Intent intent = new Intent();
        intent.setAction("mm.kst.keyboard.myanmar.REFRESH");
        intent.putExtra("message", "wall");
        LocalBroadcastManager.getInstance(crope).sendBroadcast(intent);
        crope.onBackPressed();
    }
}
