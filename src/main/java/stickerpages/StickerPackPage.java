package stickerpages;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.PackStickerAdapter;
import model.StickerPack;

/** A page of the sticker tab: a grid of one installed pack's stickers. */
public class StickerPackPage extends RecyclerView {

    public StickerPackPage(Context context, StickerPack pack) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new PackStickerAdapter(context, pack));
    }
}
