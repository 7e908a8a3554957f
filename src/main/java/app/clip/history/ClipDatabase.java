package app.clip.history;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The clip store: one SQLite table "clipHistory" (text, date, star '0'/'1'), newest first. Each
 * change takes a new lastUpdate Date and sends the local "updateDB" broadcast the open clip
 * screens listen for.
 */
public class ClipDatabase extends SQLiteOpenHelper {

    public static ClipDatabase instance;

    public final Context context;
    public final SQLiteDatabase db;
    /**
     * Replaced by a new Date object on every change; the screens compare it by reference.
     */
    public Date lastUpdate = new Date();
    /**
     * True between the start of a change and its persist.
     */
    public boolean dirty;

    public static synchronized ClipDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ClipDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public ClipDatabase(Context context) {
        super(context, "clipHistory.db", null, 1);
        this.context = context;
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE clipHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL, date INTEGER NOT NULL, star TEXT NOT NULL DEFAULT '0')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The clips whose text contains the filter, newest first; "" lists them all.
     */
    public List<ClipItem> loadItems(String filter) {
        List<ClipItem> items = new ArrayList<>();
        String escaped = filter.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        Cursor cursor = db.query("clipHistory", new String[]{"text", "date", "star"}, "text LIKE ? ESCAPE '\\'",
                new String[]{"%" + escaped + "%"}, null, null, "date DESC, id DESC");
        while (cursor.moveToNext()) {
            items.add(new ClipItem(cursor.getString(0), new Date(cursor.getLong(1)), "1".equals(cursor.getString(2))));
        }
        cursor.close();
        return items;
    }

    public boolean isFavorite(String text) {
        Cursor cursor = db.query("clipHistory", new String[]{"star"}, "text = ? AND star = '1'", new String[]{text}, null, null, null);
        boolean favorite = cursor.getCount() > 0;
        cursor.close();
        return favorite;
    }

    /**
     * One change for add, edit and delete. A null or empty old text adds newText on top (replacing
     * an equal clip), a null or empty newText deletes oldText, both rewrite oldText in place. star 1
     * or 0 sets the star, -1 keeps it.
     */
    public void updateClip(String oldText, String newText, int star) {
        boolean hasOld = oldText != null && !oldText.isEmpty();
        boolean hasNew = newText != null && !newText.isEmpty();
        // Even a change with no text takes a new date, so a screen that rebuilt its list reloads it.
        lastUpdate = new Date();
        if (!hasOld && !hasNew) return;
        dirty = true;
        beginUpdate();
        if (!hasNew) {
            db.delete("clipHistory", "text = ?", new String[]{oldText});
        } else if (!hasOld) {
            db.delete("clipHistory", "text = ?", new String[]{newText});
            ContentValues values = new ContentValues();
            values.put("text", newText);
            values.put("date", lastUpdate.getTime());
            values.put("star", star == 1 ? "1" : "0");
            db.insert("clipHistory", null, values);
        } else {
            ContentValues values = new ContentValues();
            values.put("text", newText);
            if (star != -1) values.put("star", star == 1 ? "1" : "0");
            db.update("clipHistory", values, "text = ?", new String[]{oldText});
        }
        persist();
        notifyChanged(hasNew, hasNew ? null : oldText);
    }

    public void toggleStar(ClipItem item) {
        item.starred = !item.starred;
        lastUpdate = new Date();
        ContentValues values = new ContentValues();
        values.put("star", item.starred ? "1" : "0");
        db.update("clipHistory", values, "text = ?", new String[]{item.text});
    }

    public void beginUpdate() {
        db.beginTransaction();
    }

    public void persist() {
        db.setTransactionSuccessful();
        db.endTransaction();
        dirty = false;
    }

    /**
     * Ends a change that was begun and not yet persisted.
     */
    public void flush() {
        if (dirty && db.inTransaction()) persist();
    }

    /**
     * add reloads the open lists; otherwise the clip with the deleted text is dropped from them.
     */
    public void notifyChanged(Boolean add, String deleted) {
        Intent intent = new Intent("updateDB");
        intent.putExtra("updateDbAdd", add.booleanValue());
        intent.putExtra("updateDbDelete", deleted);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
