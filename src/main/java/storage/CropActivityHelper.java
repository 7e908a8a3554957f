package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import wallpapers.WallpaperItem;

/**
 * The saved wallpapers: table wallpaper(id, name), name being the file under filesDir/wallpaper.
 * Crope's save and the store's download add rows, WallpaperFragment2 lists and deletes them.
 */
public class CropActivityHelper extends SQLiteOpenHelper {

    public CropActivityHelper(Context context) {
        super(context, "wallpaper.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpaper (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The saved wallpapers in the order they were added.
     */
    public ArrayList<WallpaperItem> getWallpapers() {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM wallpaper ORDER BY id", null);
        while (cursor.moveToNext()) {
            wallpapers.add(new WallpaperItem(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return wallpapers;
    }
}
