/*
 * Lists RemoteTheme items as cards, each with a size line, a name and an image that Picasso loads
 * from ServerUrls.resolve of imageUrl. A tap hands this adapter and the position to
 * ThemeClickListener, which reads items, context and activity back from it to show an ad and build
 * the preview dialog.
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
import model.RemoteTheme;

public class ThemeAdapter extends RecyclerView.Adapter {
    public final List<RemoteTheme> items;
    public final Context context;
    /**
     * Kept for ThemeClickListener, which passes it to AdLoader.showAd on every tap.
     */
    public final Activity activity;

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;
        public final CardView card;
        public final TextView sizeText, nameText;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thimg);
            card = itemView.findViewById(R.id.thcard);
            sizeText = itemView.findViewById(R.id.sizeth);
            nameText = itemView.findViewById(R.id.naneth);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder cholder = (ThemeViewHolder) holder;
        // The list has no ad rows, so the position is used directly as the item index.
        cholder.sizeText.setText(items.get(position).size);
        cholder.nameText.setText(items.get(position).name);
        Picasso.get().load(ServerUrls.resolve(items.get(position).imageUrl)).into(cholder.image, null);
        // A fresh listener on each bind keeps the click tied to the position of the latest bind.
        cholder.card.setOnClickListener(new ThemeClickListener(this,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.th_row_itemho, parent, false);
        return new ThemeViewHolder(v);
    }

    public ThemeAdapter(Activity activity, Context context, List<RemoteTheme> items) {

        this.context = context;
        this.items = items;
        this.activity = activity;


    }
}
