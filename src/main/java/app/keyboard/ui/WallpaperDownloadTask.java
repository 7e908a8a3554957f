/*
 * Downloads one wallpaper image in the background and records it as the current wallpaper.
 * onPreExecute creates the database helper, the timestamp used for the file name and a horizontal
 * progress dialog, which doInBackground and the progress callbacks then use. On success the file
 * is saved in the app's wallpaper folder, the prefs point to it, and its name is inserted into the
 * wallpaper table. The returned message is always shown as a toast.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.net.ServerUrls;
import storage.CropActivityHelper;

public class WallpaperDownloadTask extends AsyncTask<String, Integer, String> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public String fileName;
    public String timestamp;

    public CropActivityHelper database;
    public ProgressDialog progressDialog;

    public WallpaperDownloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        database = new CropActivityHelper(context);
        // The timestamp has one-second resolution, so two downloads started in the same second get
        // the same file name and the later one overwrites the earlier file.
        timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("\u0648\u06ce\u0646\u06d5\u06a9\u06d5 \u062f\u0627\u062f\u06d5\u0628\u06d5\u0632\u06ce\u062a...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // The user cannot dismiss the dialog, so it stays until onPostExecute.
        progressDialog.setCancelable(false);
    }

    @Override
    public String doInBackground(String... params) {
        // Only the first parameter is read: the image URL.
        String path = params[0];
        Log.i("Info: path", path);
        int count;
        try {
            URL url = new URL(ServerUrls.resolve(path));
            // This connection is used only for the content length, which is -1 when the server
            // sends none. The bytes come from a second stream opened by url.openStream().
            URLConnection conexion = url.openConnection();
            conexion.connect();
            int lenghtOfFile = conexion.getContentLength();
            fileName = timestamp + ".jpg";
            File folder = new File(context.getFilesDir(), "wallpaper");
            // The mkdirs result is not checked. If the folder can't be made, opening the output
            // file throws an IOException, handled below.
            folder.mkdirs();
            File outputFile = new File(folder, fileName);

            try (OutputStream output = new FileOutputStream(outputFile);
                 InputStream input = new BufferedInputStream(url.openStream(), 8192)) {

            byte data[] = new byte[1024];
            int total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                // Percent done: with a length of 2048, the first 1024-byte read gives 1024 * 100 /
                // 2048 = 50. An unknown length keeps the bar at 0.
                int progress_temp = lenghtOfFile > 0 ? total * 100 / lenghtOfFile : 0;
                publishProgress(progress_temp);
                Log.i("Info", "Progress: " + progress_temp);
            }

            input.close();
            output.close();
            }
            Log.i("Info", "file_length: " + lenghtOfFile);

        } catch (MalformedURLException e) {
            // MalformedURLException extends IOException, so this catch has to come before the
            // general one.
            e.printStackTrace();
            // A bad URL saves nothing and leaves the prefs as they were.
            return "Wallpaper Error.";
        } catch (IOException e) {
            e.printStackTrace();
            // On I/O failure the color pref is switched to gradient_6, while wpname and the table
            // are untouched. Any partly written file stays in the folder.
            PrefsHelper.setPref("color", "gradient_6", context);
            return "Wallpaper Error.";
        }

        // Reached only when the download finished, so the prefs and the new table row name a
        // complete file.
        PrefsHelper.setPref("color", "Wallpaper", context);
        PrefsHelper.setPref("wpname", fileName, context);
        ContentValues cv = new ContentValues();
        cv.put("name", fileName);
        SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
        sqLiteDatabase.insert("wallpaper", null, cv);
        database.close();
        return "\u0648\u06ce\u0646\u06d5\u06a9\u06d5 \u0628\u06d5\u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u0627\u0646\u06d5 \u062f\u0627\u0646\u0631\u0627";
    }

    @Override
    public void onProgressUpdate(final Integer... values) {
        progressDialog.setProgress(values[0]);
    }

    @Override
    public void onPostExecute(String message) {
        progressDialog.dismiss();
        // Every return path of doInBackground gives a String, which is shown as the toast text.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
