/*
 * Lists the installed sticker packs for editing and writes each change to the sticker table. Drag
 * reordering rewrites the packs' toid order values, the visibility toggle rewrites a pack's row,
 * and the delete button opens a confirmation dialog that DeleteStickerListener carries out. Each
 * change builds a new RecentDbHelper, stores it in StickerDatabaseHolder and broadcasts the
 * REFRESH action. Handlers find their pack by looking up the holder's tag with indexOf, not the
 * bound position, so they follow moves made after binding.
 */
package app.sticker;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.bumptech.glide.Glide;

import util.StickerFileResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import model.StickerPack;

import storage.StickerDatabaseHolder;

import database.RecentDbHelper;

public class StickerEditAdapter extends RecyclerView.Adapter implements StickerMoveListener {

    public final Context context;
    /**
     * The order of this list is the display order. DeleteStickerListener removes entries from the
     * same list.
     */
    public ArrayList<StickerPack> stickers;

    public StickerEditAdapter(Context context, ArrayList<StickerPack> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public void onItemMoved(int source, int target) {
        // slots records the toids of every position from lo to the higher index before anything
        // moves. With source 1, target 3 and toids 10, 20, 30, 40, slots is [20, 30, 40].
        int lo = Math.min(source, target);
        int[] slots = new int[Math.abs(target - source) + 1];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = stickers.get(lo + i).toId;
        }
        // Adjacent swaps carry the moved pack to target and shift each pack in between one step
        // toward source. For source 1 and target 3, [A, B, C, D] becomes [A, C, D, B].
        if (source < target) {
            for (int i = source; i < target; i++) {
                Collections.swap(stickers, i, i + 1);
            }

        } else {
            for (int i = source; i > target; i--) {
                Collections.swap(stickers, i, i - 1);
            }
        }

        Context context = this.context;
        // After the shift, pack1 is the moved pack. Every pack between source and target takes
        // the toid its new position held before the move, in the table and in memory.
        StickerPack pack1 = stickers.get(target);

        StickerDatabaseHolder.dbHelper = new RecentDbHelper(context);

        SQLiteOpenHelper helper = StickerDatabaseHolder.dbHelper;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        // shift the order ids through a temporary value
        ContentValues tempValues = new ContentValues();
        // The placeholder keeps the moved pack's rows apart while the other packs' rows take
        // their new toids, so no real toid may equal "00".
        tempValues.put("toid", "00");
        // The rows are matched by pack1's old toid, which memory still holds at this point.
        writableDatabase.update("sticker", tempValues, "toid = ? ", new String[]{String.valueOf(pack1.toId)});
        int step = source < target ? 1 : -1;
        // The walk covers the positions from source up to but not including target, each now
        // holding a shifted pack, which takes slots[i - lo]. In the example, C changes 30 to 20
        // and then D changes 40 to 30. Walking from source toward target frees each toid just
        // before it is reused, so no update matches two packs' rows.
        for (int i = source; i != target; i += step) {
            StickerPack pack = stickers.get(i);
            ContentValues values = new ContentValues();
            values.put("toid", slots[i - lo]);
            writableDatabase.update("sticker", values, "toid = ? ", new String[]{String.valueOf(pack.toId)});
            pack.toId = slots[i - lo];
        }
        ContentValues values1 = new ContentValues();
        // Finally the placeholder rows take the toid the target position had before the move, 40
        // in the example, so the table and the list agree on order again.
        values1.put("toid", slots[target - lo]);
        writableDatabase.update("sticker", values1, "toid = ? ", new String[]{"00"});
        pack1.toId = slots[target - lo];
        // Closing the helper also closes the database it opened above.
        helper.close();
        // A drag past several items arrives as several such calls, and each one rewrites the table
        // and broadcasts.
        notifyItemMoved(source, target);
        Intent intent = new Intent();
        intent.setAction("mm.kst.keyboard.myanmar.REFRESH");
        // Receivers get the "add" message after a reorder.
        intent.putExtra("message", "add");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onItemDismissed(int position) {
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new EditViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edit, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditViewHolder viewHolder = (EditViewHolder) holder;

        viewHolder.itemView.setTag(stickers.get(position));
        viewHolder.title.setText(stickers.get(position).title);

        File file = StickerFileResolver.getStickerFile(context, stickers.get(position).firstSticker.id);
        Glide.with(context).load(file).into(viewHolder.image);

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and store id are taken at click time from the tag.
                // DeleteStickerListener later removes the entry at that index.
                int position = stickers.indexOf(viewHolder.itemView.getTag());
                int storeId = stickers.get(position).storeId;

                Dialog dialog = new Dialog(context, R.style.Theme_AppCompat_Translucent);
                dialog.setContentView(R.layout.chackdlod2);
                TextView submitButton = dialog.findViewById(R.id.btn_submit);
                TextView cancelButton = dialog.findViewById(R.id.cancel);
                ((TextView) dialog.findViewById(R.id.des))
                        .setText("\u0641\u0627\u06cc\u0644\u06d5\u06a9\u06d5 \u062f\u06d5\u0633\u0695\u06cc\u062a\u06d5\u0648\u06d5\u061f");
                submitButton.setOnClickListener(new DeleteStickerListener(StickerEditAdapter.this, position, storeId, dialog));
                cancelButton.setOnClickListener(new DismissDialogListener(dialog));
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast shows the store_id label followed by the pack's title, not its store
                // id.
                int position = stickers.indexOf(viewHolder.itemView.getTag());
                Toast.makeText(context, context.getString(R.string.store_id) + " " + stickers.get(position).title, Toast.LENGTH_SHORT).show();
            }
        });

        // On a recycled holder the previous bind's listener is still attached when setChecked
        // runs. The tag already names this pack, so a change writes this pack's current value.
        viewHolder.visibilityToggle.setChecked(stickers.get(position).visible);
        viewHolder.visibilityToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int pos = stickers.indexOf(viewHolder.itemView.getTag());
                // The in-memory flag changes first, and the row below is then written from the
                // pack in memory.
                stickers.get(pos).visible = b;

                Context context = StickerEditAdapter.this.context;
                StickerPack pack = stickers.get(pos);
                StickerDatabaseHolder.dbHelper = new RecentDbHelper(context);

                ContentValues values1 = new ContentValues();
                // Every column listed is rewritten from memory for the rows matching the store id.
                // The type is written as "PNG" for type 1 and as "GIF" for any other type.
                values1.put("id", pack.firstSticker.id);
                values1.put("store_Id", pack.storeId);
                values1.put("type", pack.firstSticker.type == 1 ? "PNG" : "GIF");
                values1.put("count", pack.count);
                values1.put("title", pack.title);
                values1.put("visible", pack.visible);
                SQLiteOpenHelper helper = StickerDatabaseHolder.dbHelper;
                String valueOf1 = String.valueOf(pack.storeId);
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                writableDatabase.update("sticker", values1, "store_Id = ? ", new String[]{valueOf1});
                helper.close();

                Intent intent = new Intent();
                intent.setAction("mm.kst.keyboard.myanmar.REFRESH");
                // Receivers get the "refresh" message after a visibility change.
                intent.putExtra("message", "refresh");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final Button deleteButton;
        public final ToggleButton visibilityToggle;

        public EditViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.textView);
            deleteButton = itemView.findViewById(R.id.btnDelete);
            visibilityToggle = itemView.findViewById(R.id.toggle_visibility);
        }
    }
}
