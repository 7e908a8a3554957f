/*
 * Deletes one sticker pack when the confirm button of its dialog is clicked. It removes the pack's
 * image files from app storage, drops the pack from the edit adapter's list, and deletes its rows
 * from the sticker table by store id. It then notifies the list, broadcasts a refresh and closes
 * the dialog. The adapter, position, store id and dialog are fixed when the listener is built, so
 * the position must still name the same pack when the click arrives.
 */
package app.sticker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

import model.StickerPack;

import storage.StickerDatabaseHolder;

import database.RecentDbHelper;

public final class DeleteStickerListener implements View.OnClickListener {
  public final StickerEditAdapter adapter;
  public final int position;
  public final int storeId;
  public final Dialog dialog;

  public DeleteStickerListener(
      StickerEditAdapter adapter,
      int position,
      int storeId,
      Dialog dialog) {
    this.adapter = adapter;
    this.position = position;
    this.storeId = storeId;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    Context context = adapter.context;
    StickerPack pack = adapter.stickers.get(position);

    // delete the png files of the pack
    File pngDir = new File(context.getFilesDir(), "png");
    // Sticker files are named by consecutive ids starting at the pack's first id. A pack with
    // first id 100 and count 3 removes 100.png, 101.png and 102.png. A failed delete, such as for
    // a missing file, is only logged and the loop goes on.
    for (int id = pack.firstSticker.id; id < pack.firstSticker.id + pack.count; id++) {
      if (!new File(pngDir, id + ".png").delete()) {
        Log.d("FileHelper", id + ".png delete failed");
      }
    }

    // animated packs also have gif files
    if (pack.firstSticker.type != 1) {
      // Type 1 is the type the visibility toggle stores as "PNG" and has only png files. Any other
      // type also has gif files under the same ids.
      File gifDir = new File(context.getFilesDir(), "gif");
      for (int id = pack.firstSticker.id; id < pack.firstSticker.id + pack.count; id++) {
        if (!new File(gifDir, id + ".gif").delete()) {
          Log.d("FileHelper", id + ".gif delete failed");
        }
      }
    }

    // The list entry is removed before notifyItemRemoved, so the adapter's count already matches
    // when the view is told which row went.
    adapter.stickers.remove(position);

    // A new helper is built and stored in the shared holder each time, replacing whatever was
    // there.
    SQLiteDatabase writableDatabase =
        (StickerDatabaseHolder.dbHelper = new RecentDbHelper(adapter.context)).getWritableDatabase();
    // Every row with this store id is deleted; the integer is joined straight into the statement.
    writableDatabase.execSQL("DELETE FROM sticker WHERE store_Id = " + storeId);
    writableDatabase.close();

    adapter.notifyItemRemoved(position);

    Intent intent = new Intent();
    intent.setAction("mm.kst.keyboard.myanmar.REFRESH");
    intent.putExtra("message", "delete");
    // Receivers of the refresh action get the "delete" message.
    LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(intent);
    dialog.dismiss();
  }
}
