package stickerpages;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.StoreStickerAdapter;
import model.RecentStickerList;

/** The sticker tab's first page: a grid of the recently sent stickers. */
public class RecentStickerPage extends RecyclerView {

    public RecentStickerPage(Context context, RecentStickerList stickers) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new StoreStickerAdapter(context, stickers));
    }
}
