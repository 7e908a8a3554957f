/*
 * Binds clip items to cards in the keyboard's clip list. Each bind formats the item's date and
 * time, shows a preview of its text, styles the card by its star, and attaches fresh listeners. A
 * tap inserts the text, a long press sends it to MainService, and the favorite button toggles the
 * star. For about 100 ms after construction, bound cards start invisible and fade in one after
 * another.
 */
package app.clip.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ClipText;

import com.JKeyBoard.kurdish.languge.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClipHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Stored as given, so removeItem changes the caller's list.
     */
    public final List<ClipItem> items;
    public final Context context;
    public final ClipDatabase historyStore;
    /**
     * Must be an ImeCallback, because CardTextClickListener casts it to one.
     */
    public final ItemActionListener listener;
    /**
     * True only during the first 100 ms after construction, while cards get the staggered fade-in.
     */
    public boolean initialLoad = true;

    public ClipHistoryAdapter(List<ClipItem> items, Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        historyStore = ClipDatabase.getInstance(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        // Handler() binds to the calling thread's looper, so the adapter must be built on a thread
        // that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initialLoad = false;
            }
        }, 100);
    }

    /**
     * Removes the first element equal to item and notifies only that position, so the list
     * animates a single removal. An item that isn't in the list is ignored.
     */
    public void removeItem(ClipItem item) {
        int i = items.indexOf(item);
        if (i == -1) return;
        items.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        CardViewHolder holder = (CardViewHolder) vh;
        ClipItem item = items.get(position);
        // The date and time patterns come from string resources, and a new formatter is built on
        // every bind.
        holder.date.setText((new SimpleDateFormat(context.getString(R.string.date_format))).format(item.date));
        holder.time.setText(new SimpleDateFormat(context.getString(R.string.time_format)).format(item.date));
        holder.text.setText(ClipText.preview(item.text));
        // Starred cards clear the background layout's children and make it transparent. The
        // unstarred branch sets the icon and restores the layout's original children and background.
        if (item.starred) {
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_dl);
            holder.background.removeAllViews();
            holder.background.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

        } else {
            holder.favoriteButton.setImageResource(R.drawable.clip_favo);
            // Children are put back only into an empty layout, so a recycled holder that was
            // already unstarred doesn't get them added twice.
            if (holder.background.getChildCount() == 0) {
                for (View child : holder.defaultChildren) {
                    holder.background.addView(child);
                }
            }
            holder.background.setBackgroundDrawable(holder.defaultBackground);
        }
        // Listeners are replaced on every bind, so a recycled holder always acts on the item it
        // now shows.
        holder.text.setOnClickListener(new CardTextClickListener(ClipHistoryAdapter.this, item));
        holder.text.setOnLongClickListener(new CardLongClickListener(ClipHistoryAdapter.this, item));
        holder.favoriteButton.setOnClickListener(
                new CardFavoriteClickListener(
                        ClipHistoryAdapter.this,
                        item,
                        holder));

        final View v = holder.itemView;
        // Each card is hidden, then fades in over 400 ms. Its start is delayed by (position + 2) ×
        // 60 ms, so position 0 starts at 120 ms and position 3 at 300 ms. The listener makes the
        // card visible again when its animation ends.
        if (initialLoad) {
            v.setVisibility(View.INVISIBLE);
            Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            anim.setDuration(400);
            anim.setAnimationListener(new ViewVisibilityAnimationListener(ClipHistoryAdapter.this, v));
            new Handler().postDelayed(new StartAnimationRunnable(ClipHistoryAdapter.this, v, anim),
                    (position + 2) * 60);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.keyboard_main_card, viewGroup, false);
        return new CardViewHolder(v);
    }

    public interface ItemActionListener {
    }

    /**
     * Holds a card's views plus a snapshot of the background layout's children and drawable, taken
     * at inflation. onBindViewHolder uses the snapshot to restore an unstarred card after a
     * starred bind removed them.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView date, time, text;
        public ImageButton favoriteButton;
        public LinearLayout background;
        public View itemView;
        public Drawable defaultBackground;
        public final List<View> defaultChildren = new ArrayList<>();

        public CardViewHolder(View itemView) {
            super(itemView);

            time = itemView.findViewById(R.id.keyboard_card_time);
            date = itemView.findViewById(R.id.keyboard_card_date);
            text = itemView.findViewById(R.id.keyboard_card_text);
            favoriteButton = itemView.findViewById(R.id.keyboard_card_star_button);
            background = itemView.findViewById(R.id.keyboard_background_view);
            defaultBackground = background.getBackground();
            for (int k = 0; k < background.getChildCount(); k++) {
                defaultChildren.add(background.getChildAt(k));
            }
            this.itemView = itemView;
        }

    }

}
