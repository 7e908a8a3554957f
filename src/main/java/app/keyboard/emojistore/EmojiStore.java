/*
 * Records the downloaded emoji packs in the SQLite database "emoji.db", one row a pack keyed by
 * id, and turns rows back into EmojiPack objects. Each method opens the database, runs a single
 * query or insert and closes it again, so no connection is kept between calls.
 */
package app.keyboard.emojistore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import emojipack.EmojiPack;

/**
 * The downloaded emoji packs: table emoji(id, name, prefix), one row a pack.
 */
public class EmojiStore extends SQLiteOpenHelper {

    public EmojiStore(Context context) {
        super(context, "emoji.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE emoji (id INTEGER PRIMARY KEY, name TEXT, prefix TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<EmojiPack> getPacks() {
        ArrayList<EmojiPack> packs = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Packs come back in ascending id order, whatever order they were added in.
        Cursor cursor = db.rawQuery("SELECT id, name, prefix FROM emoji ORDER BY id", null);
        while (cursor.moveToNext()) {
            packs.add(new EmojiPack(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        db.close();
        return packs;
    }

    public boolean hasEmojiPack(String id) {
        SQLiteDatabase db = getReadableDatabase();
        // The id goes in as a text argument. SQLite converts it to a number when comparing it with
        // the INTEGER id column, so "5" still matches row 5.
        Cursor cursor = db.rawQuery("SELECT id FROM emoji WHERE id = ?", new String[]{id});
        // moveToFirst is true only when at least one row matched.
        boolean found = cursor.moveToFirst();
        cursor.close();
        db.close();
        return found;
    }

    public void addPack(EmojiPack pack) {
        ContentValues values = new ContentValues();
        values.put("id", pack.id);
        values.put("name", pack.name);
        values.put("prefix", pack.filePrefix);
        SQLiteDatabase db = getWritableDatabase();
        // With CONFLICT_REPLACE, adding a pack whose id is already stored replaces that row.
        // Re-adding a pack updates its name and prefix without making a duplicate.
        db.insertWithOnConflict("emoji", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }
}
