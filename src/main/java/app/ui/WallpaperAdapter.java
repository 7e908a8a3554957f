/*
 * Lists wallpapers as cards, each with the item's name in the author text view and an image that
 * Picasso loads from ServerUrls.resolve of imageUrl. A tap passes this adapter and the position to
 * WallpaperClickListener, which opens a preview dialog. That dialog's download button runs the
 * download and shows an ad with the activity kept here. Unlike CategoryAdapter, this list has no
 * ad rows, so each position is an item index.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.net.ServerUrls;
import model.Wallpaper;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public final List<Wallpaper> items;
    public final Context context;
    public final Activity activity;

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;
        public final CardView card;
        /**
         * Set to the wallpaper's name, not to a separate author field.
         */
        public final TextView authorText;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView_latest_gridview_adapter);
            card = itemView.findViewById(R.id.cardView_latest_gridview_adapter);
            authorText = itemView.findViewById(R.id.textView_author_latest_gridview_adapter);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder cholder = (WallpaperViewHolder) holder;
        cholder.authorText.setText(items.get(position).name);
        Picasso.get().load(ServerUrls.resolve(items.get(position).imageUrl)).into(cholder.image, null);
        // A listener is made on each bind, so a reused card carries the position of its latest
        // bind.
        cholder.card.setOnClickListener(new WallpaperClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.wp_row_itemho, parent, false);
        return new WallpaperViewHolder(v);
    }

    public WallpaperAdapter(Activity activity, Context context, List<Wallpaper> items) {
        super();
        this.context = context;
        this.items = items;
        this.activity = activity;
    }
}
