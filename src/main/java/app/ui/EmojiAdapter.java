/*
 * Shows remote emoji packs as cards in a RecyclerView, each with a name and a thumbnail that Glide
 * loads from ServerUrls.resolve of thumbnailUrl. A tap passes this adapter and the position to
 * this package's StickerDownloadClickListener, which reads items and listener back from here to
 * open the pack dialog.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.bumptech.glide.Glide;

import java.util.List;

import app.net.ServerUrls;
import model.RemoteItem;

public class EmojiAdapter extends RecyclerView.Adapter {
    public final List<RemoteItem> items;
    /**
     * Held only for the click listener, which casts it to StickerShopFragment2.StickerShopHost; a
     * listener of any other type makes the first tap throw ClassCastException.
     */
    public final EmojiClickListener listener;
    public final Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView thumbnail;
        public CardView cardView;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            nameText = itemView.findViewById(R.id.anime_name);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder itemHolder = (EmojiViewHolder) holder;
        itemHolder.nameText.setText(items.get(position).name);
        Glide.with(context).load(ServerUrls.resolve(items.get(position).thumbnailUrl)).into(itemHolder.thumbnail);
        // Made anew on every bind, so a reused card always carries the position it was last bound
        // to.
        itemHolder.cardView.setOnClickListener(new StickerDownloadClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // emoji_row_item must hold views with the ids cardView, anime_name and thumbnail, which
        // EmojiViewHolder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_row_item, parent, false);
        return new EmojiViewHolder(view);
    }

    public interface EmojiClickListener {
    }

    public EmojiAdapter(Context context, List<RemoteItem> items, EmojiClickListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
}
