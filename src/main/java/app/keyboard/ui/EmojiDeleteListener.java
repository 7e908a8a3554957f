/*
 * Removes an installed emoji pack when its dialog button is clicked. It deletes the pack's image
 * files from the adapter's emoji folder, drops the pack from the adapter's list, deletes its row
 * from the emoji table by id, and closes the dialog. The file, list and database steps run in that
 * order on the click's thread.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.Objects;

import emojipack.EmojiPack;

public final  class EmojiDeleteListener implements View.OnClickListener {
    public final  EmojiFragment.InstalledEmojiAdapter owner;
    public final  EmojiPack pack;
    public final  Dialog dialog;

    @Override
    public final  void onClick(View view) {
        EmojiFragment.InstalledEmojiAdapter owner = this.owner;
        EmojiPack pack = this.pack;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(owner);
        // Indices 0 to 55 name the numbered images and index 56 the icon. A failed delete is only
        // logged, so the loop always visits all 57 names.
        for (int i = 0; i < 57; i++) {
            File file;
            if (i == 56) {
                file = new File(owner.emojiDir, pack.filePrefix + "icon.png");
            } else {
                file = new File(owner.emojiDir, pack.filePrefix + i + ".png");
            }
            if (!file.delete()) {
                Log.d("FileHelper", pack.filePrefix + i + ".png delete failed");
            }
        }
        owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
        owner.emojiList.remove(pack);
        SQLiteOpenHelper emojiStore = owner.fragment.emojiStore;
        int packId = pack.id;
        SQLiteDatabase writableDatabase = emojiStore.getWritableDatabase();
        writableDatabase.execSQL("DELETE FROM emoji WHERE id = " + packId);
        writableDatabase.close();
        dialog.dismiss();
    }

    public EmojiDeleteListener(EmojiFragment.InstalledEmojiAdapter owner, EmojiPack pack, Dialog dialog) {
        this.owner = owner;
        this.pack = pack;
        this.dialog = dialog;
    }
}
