/*
 * Deletes one saved wallpaper after the user confirms. It removes the image file from the app's
 * "wallpaper" folder and drops the item from the adapter's list. It then deletes the item's row
 * from the wallpaper table in the fragment's SQLite store, matched by id, and closes the dialog.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.Objects;

import wallpapers.WallpaperItem;

public final class WallpaperDeleteListener implements View.OnClickListener {
    public final WallpaperFragment2.WallpaperAdapter host;
    public final WallpaperItem wallpaper;
    public final Dialog dialog;

    public WallpaperDeleteListener(WallpaperFragment2.WallpaperAdapter host, WallpaperItem wallpaper, Dialog dialog) {
        this.host = host;
        this.wallpaper = wallpaper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragment2.WallpaperAdapter host = this.host;
        WallpaperItem wallpaper = this.wallpaper;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(host);
        File folder = new File(host.fragment.getContext().getFilesDir(), "wallpaper");
        // A failed file delete is only logged; the list entry and the database row are still
        // removed.
        if (!new File(folder, wallpaper.name).delete())
            Log.d("FileHelper", wallpaper.name + ".png delete failed");
        host.fragment.wallpaperRecycler.getAdapter().notifyDataSetChanged();
        host.wallpaperList.remove(wallpaper);
        SQLiteOpenHelper wallpaperStore = host.fragment.wallpaperStore;
        int id = wallpaper.id;
        SQLiteDatabase db = wallpaperStore.getWritableDatabase();
        // Rows are matched by the item's numeric id rather than by its file name, and the database
        // is closed right after the statement.
        db.execSQL("DELETE FROM wallpaper WHERE id = " + id);
        db.close();
        dialog.dismiss();
    }
}
