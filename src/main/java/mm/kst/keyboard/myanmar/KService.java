/*
 * Runs on the IntentService worker thread, so the downloads and database work stay off the main
 * thread. All sticker files are written before the pack's row is inserted, and the refresh is
 * broadcast only after the insert. Any IOException, JSONException or NumberFormatException stops
 * the install: it is logged, files already written stay on disk, and no row or broadcast follows.
 * The database is closed on every path.
 */
package mm.kst.keyboard.myanmar;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.net.ServerUrls;
import database.RecentDbHelper;

/**
 * Installs a sticker pack. The FETCH action's PARAM1 is the pack's address, e.g.
 * https://stickers.example/s/7: its pack.json ({"title", "type": "PNG"|"GIF", "stickers": [names]})
 * names the stickers, each fetched as <address>/<name>.png (and <name>.gif for a GIF pack) into
 * filesDir/png/<id>.png (filesDir/gif/<id>.gif) under new consecutive ids. The pack then gets its
 * row in the sticker table, last in the order, and the "add" refresh is broadcast.
 */
public class KService extends IntentService {
    public static final int initialValue = 0;
    public static final String ACTION_FETCH = "mm.kst.keyboard.myanmar.action.FETCH";
    public static final String EXTRA_PARAM1 = "mm.kst.keyboard.myanmar.extra.PARAM1";

    public KService() {
        super("KService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null && ACTION_FETCH.equals(intent.getAction())) {
            handleActionFetch(intent.getStringExtra(EXTRA_PARAM1));
        }
    }

    public void handleActionFetch(String address) {
        SQLiteDatabase db = null;
        try {
            // The body is decoded as UTF-8; text that is not a JSON object throws JSONException,
            // which is caught below.
            JSONObject pack = new JSONObject(new String(download(address + "/pack.json"), "UTF-8"));
            String type = pack.getString("type");
            JSONArray stickers = pack.getJSONArray("stickers");
            db = new RecentDbHelper(this).getWritableDatabase();
            // New ids follow the highest id in use; the new pack goes last in the order.
            Cursor cursor = db.rawQuery("SELECT MAX(id + count), MAX(toid) FROM sticker", null);
            cursor.moveToFirst();
            // MAX(id + count) is the first id past the highest range in use. For example, a pack
            // with id 1 and count 10 gives 11. On an empty table, MAX is NULL and numbering starts
            // at 1.
            int firstId = cursor.isNull(0) ? 1 : cursor.getInt(0);
            // An empty table gives toid 1; otherwise the new pack takes one more than the highest
            // toid.
            int toId = cursor.isNull(1) ? 1 : cursor.getInt(1) + 1;
            cursor.close();
            File pngDir = new File(getFilesDir(), "png");
            File gifDir = new File(getFilesDir(), "gif");
            // The mkdirs results are not checked; if a directory is missing, the FileOutputStream
            // in write throws IOException.
            pngDir.mkdirs();
            gifDir.mkdirs();
            for (int i = 0; i < stickers.length(); i++) {
                String name = stickers.getString(i);
                // Sticker i is saved under id firstId + i. For example, with firstId 11, the third
                // sticker (i = 2) becomes png/13.png.
                write(download(address + "/" + name + ".png"), new File(pngDir, (firstId + i) + ".png"));
                // Any type other than exactly "PNG" fetches the GIF as well.
                if (!"PNG".equals(type)) {
                    write(download(address + "/" + name + ".gif"), new File(gifDir, (firstId + i) + ".gif"));
                }
            }
            ContentValues values = new ContentValues();
            values.put("id", firstId);
            // The store id is the address's last path segment: ".../s/7" gives 7. A non-numeric
            // segment throws NumberFormatException after the files are written, so no row is
            // inserted.
            values.put("store_Id", Integer.parseInt(address.substring(address.lastIndexOf('/') + 1)));
            values.put("type", type);
            values.put("count", stickers.length());
            values.put("title", pack.getString("title"));
            values.put("visible", true);
            values.put("toid", toId);
            db.insert("sticker", null, values);
            Intent refresh = new Intent("mm.kst.keyboard.myanmar.REFRESH");
            refresh.putExtra("message", "add");
            LocalBroadcastManager.getInstance(this).sendBroadcast(refresh);
        } catch (IOException | JSONException | NumberFormatException e) {
            Log.e("KService", "sticker pack " + address + " not installed", e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public static byte[] download(String url) throws IOException {
        // The URL passes through ServerUrls.resolve before it is opened.
        InputStream input = new URL(ServerUrls.resolve(url)).openStream();
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The body is read in 8192-byte chunks and kept whole in memory.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return output.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            input.close();
        }
    }

    public static void write(byte[] data, File file) throws IOException {
        // An existing file with the same id is overwritten.
        OutputStream output = new FileOutputStream(file);
        try {
            output.write(data);
        } finally {
            output.close();
        }
    }
}
