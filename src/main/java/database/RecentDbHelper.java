package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.RecentSticker;
import model.StickerPack;

/**
 * The sticker store: table recent(id, type), one row per sent sticker, and table
 * sticker(id, store_Id, type, count, title, visible, toid), one row per installed pack (id is the
 * pack's first sticker id, toid its place in the pack order). Type is "PNG" or "GIF".
 */
public class RecentDbHelper extends SQLiteOpenHelper {

    public RecentDbHelper(Context context) {
        super(context, "sticker.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recent (id INTEGER, type TEXT)");
        db.execSQL("CREATE TABLE sticker (id INTEGER, store_Id INTEGER, type TEXT, count INTEGER, title TEXT, visible INTEGER, toid INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The installed packs in their order. */
    public ArrayList<StickerPack> getStickerPacks() {
        ArrayList<StickerPack> packs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, store_Id, type, count, title, visible, toid FROM sticker ORDER BY toid", null);
        while (cursor.moveToNext()) {
            StickerPack pack = new StickerPack();
            pack.firstSticker = new RecentSticker("PNG".equals(cursor.getString(2)) ? 1 : 2, cursor.getInt(0));
            pack.storeId = cursor.getInt(1);
            pack.count = cursor.getInt(3);
            pack.title = cursor.getString(4);
            pack.visible = cursor.getInt(5) != 0;
            pack.toId = cursor.getInt(6);
            packs.add(pack);
        }
        cursor.close();
        return packs;
    }

    /** Whether the pack with this store id is installed. */
    public boolean hasStickerPack(String storeId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM sticker WHERE store_Id = ?", new String[]{storeId});
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
