/*
 * Shows sticker images in rows inflated from anime_row_item2, each with the image Glide loads from
 * ServerUrls.resolve of the item's imageUrl. It matches ThumbAdapter except for that row layout,
 * and its rows take no clicks.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.List;

import app.net.ServerUrls;
import model.StickerItem;

public class ThumbAdapter2 extends RecyclerView.Adapter {
    /**
     * The constructor keeps the caller's list itself, so the owner must call a notify method after
     * changing it.
     */
    public final List<StickerItem> items;
    public final Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Thumb2ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public Thumb2ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Thumb2ViewHolder itemHolder = (Thumb2ViewHolder) holder;
        com.bumptech.glide.Glide.with(context).load(ServerUrls.resolve(items.get(position).imageUrl)).into(itemHolder.thumbnail);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The layout needs an ImageView with the id thumbnail for Thumb2ViewHolder to find.
        View view = LayoutInflater.from(context).inflate(R.layout.anime_row_item2, parent, false);
        return new Thumb2ViewHolder(view);
    }


    public ThumbAdapter2(Context context, List<StickerItem> items) {
        super();
        this.context = context;
        this.items = items;

    }
}
