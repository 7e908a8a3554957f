/*
 * Runs the download from a button of the emoji pack dialog. onClick checks the database, builds
 * the pack and its folder, then hands the file fetches to a worker thread and closes the dialog at
 * once. The worker calls download for each file and posts the outcome back to the main looper.
 * Only there, after every file has arrived, is the pack stored and the settings told.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import app.encoding.EmojiFileNames;
import app.keyboard.emojistore.EmojiStore;
import app.net.ServerUrls;
import emojipack.EmojiPack;
import model.RemoteItem;

/**
 * Download button of the emoji pack dialog: fetches the pack's 56 sheets and its icon into the
 * external ".emoji" folder (named by the pack's prefix, e.g. "ios_0.png" … "ios_55.png",
 * "ios_icon.png"), adds the pack's row to the emoji table and tells the emoji settings
 * ("addemj"), unless the pack is already stored.
 */
public final class EmojiPackDownloadListener implements View.OnClickListener {
    public final StickerShopFragment2.StickerShopHost host;
    public final RemoteItem item;
    public final Dialog dialog;

    public EmojiPackDownloadListener(StickerShopFragment2.StickerShopHost host, RemoteItem item, Dialog dialog) {
        this.host = host;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The application context is kept because the worker thread and the posted toasts can
        // outlive the dialog and the fragment.
        final Context context = host.fragment.getContext().getApplicationContext();
        // A pack already in the database skips the download but still shows the completion toast.
        if (host.fragment.database.hasEmojiPack(String.valueOf(item.id))) {
            Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
        } else {
            // The prefix is the lower-cased name plus an underscore, e.g. "IOS" gives "ios_";
            // Locale.ROOT keeps the lowering the same under every device language.
            final EmojiPack pack = new EmojiPack(item.id, item.name, item.name.toLowerCase(Locale.ROOT) + "_");
            final String base = "https://packs.example/e/" + item.id + "/";
            final File dir = new File(context.getExternalFilesDir(null), ".emoji");
            Toast.makeText(context, "Downloading " + item.name + " emoji...", Toast.LENGTH_SHORT).show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean done = true;
                    try {
                        dir.mkdirs();
                        // Indices 0 to 55 name the sheets through EmojiFileNames and index 56
                        // names the icon. The first failing file ends the loop through the catch,
                        // and any files written before it stay in the folder.
                        for (int i = 0; i < 57; i++) {
                            String fileName = i == 56 ? pack.filePrefix + "icon.png" : EmojiFileNames.build(pack.filePrefix, i, ".png");
                            download(ServerUrls.resolve(base + fileName), new File(dir, fileName));
                        }
                    } catch (IOException e) {
                        Log.d("EmojiPackDownload", "download failed", e);
                        done = false;
                    }
                    final boolean success = done;
                    // Posting to the main looper makes the store write, the broadcast and the
                    // toasts run on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                // Reached only when all 57 files arrived, so a failed run adds no
                                // row to the table and sends no broadcast.
                                new EmojiStore(context).addPack(pack);
                                Intent intent = new Intent("mm.kst.keyboard.myanmar.REFRESH");
                                intent.putExtra("message", "addemj");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Network Error...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).start();
        }
        // Runs in both branches, straight after the click, without waiting for the download.
        dialog.dismiss();
    }

    /**
     * Streams the body to file in 8 KB chunks, replacing any existing file. Any status other than
     * 200 throws an IOException naming the URL and the code, and the connection is disconnected
     * whether the copy succeeds or throws.
     */
    public static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException(url + ": " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
