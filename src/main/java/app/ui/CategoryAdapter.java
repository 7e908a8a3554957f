/*
 * Lists wallpaper categories as cards, with an ad row at every fifth position after the first.
 * getItemCount, getItemViewType and onBindViewHolder must agree on that spacing, since an item's
 * index is worked out from its row position. View type 0 is a card with a name and an image that
 * Picasso loads; type 1 inflates an ad layout that is never bound. Tapping a card opens
 * CategoryClickListener with the item index, not the row position.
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

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Wallpaper> items;
    public final Context context;
    /**
     * Passed on through the click listeners to AdLoader.showAd when a download starts.
     */
    public final Activity activity;

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * An empty list gives 0 + (-1)/4 = 0 rows, since Java division truncates toward zero; 10 items
     * give 10 + 9/4 = 12 rows, with ads at 5 and 10.
     */
    @Override
    public int getItemCount() {
        // Ad rows come in addition to the items, at positions 5, 10, 15 and so on: 5 items give 6
        // rows (the ad last) and 6 items give 7 (the ad at 5, the sixth item at 6).
        return items.size() + (items.size() - 1) / 4;
    }

    // Every fifth position except the first one shows an ad row
    @Override
    public int getItemViewType(int position) {
        return position % 5 == 0 && position != 0 ? 1 : 0;
    }


    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;
        public final CardView card;
        public final TextView titleText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView_category_adapter);
            card = itemView.findViewById(R.id.cardView_category_adapter);
            titleText = itemView.findViewById(R.id.textViewName_category_adapter);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows are left unbound. An item's index is its position less the ad rows before it.
        if (getItemViewType(position) == 0) {
            // Of those 12 rows, position 11 gives 11 - 11/5 = 9, the tenth item.
            int index = position - position / 5;
            CategoryViewHolder cholder = (CategoryViewHolder) holder;
            cholder.titleText.setText(items.get(index).name);
            Picasso.get().load(ServerUrls.resolve(items.get(index).imageUrl)).into(cholder.image, null);
            cholder.card.setOnClickListener(new CategoryClickListener(this, index));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout; any type other than 0 gets the ad
        // layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.wp_row_itemlts, parent, false);
            return new CategoryViewHolder(v);

        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_facebook_ads, parent, false);
            return new AdViewHolder(v);
        }
    }

    public CategoryAdapter(Activity activity, Context context, List<Wallpaper> items) {
        super();
        this.context = context;
        this.items = items;
        this.activity = activity;
    }
}
