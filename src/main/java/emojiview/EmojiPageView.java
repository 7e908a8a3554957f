/*
 * Shows one page of items as an eight-column RecyclerView grid. ItemAdapter builds a fixed-height,
 * centred TextView for each cell and binds it to its item's Unicode text. A tap wraps that text in
 * a QuickText and passes it to pad.numberClickedListener. The listener is read when the tap
 * happens, not when the page is built, so one set later still receives taps.
 */
package emojiview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.emoji.Emoji;

import mm.kst.keyboard.myanmar.kstkeyboardui.view.numberviewi;
import quicktext.QuickText;

/**
 * One page of the number pad: a grid of the page's items; a tap hands the item's text to the
 * pad's number listener.
 */
public class EmojiPageView extends RecyclerView {

    /**
     * Told of the text of a tapped item.
     */
    public interface NumberClickListener {
        void onQuickTextClick(QuickText quickText);
    }

    public final Emoji[] items;
    public final numberviewi pad;
    public final ColorStateList textColor;
    public final Drawable keyBackground;

    public EmojiPageView(Context context, Emoji[] items, numberviewi pad, ColorStateList textColor, Drawable keyBackground) {
        super(context);
        this.items = items;
        this.pad = pad;
        this.textColor = textColor;
        this.keyBackground = keyBackground;
        // Eight cells per row, so a page of 40 items fills five rows.
        setLayoutManager(new GridLayoutManager(context, 8));
        setAdapter(new ItemAdapter());
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 44 dp converted to pixels for this display, for example 88 px at density 2.0, gives
            // every row the same height whatever glyph it shows.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // With a null colour or background, the TextView keeps its own defaults.
            if (textColor != null) view.setTextColor(textColor);
            // Each cell draws its own copy of the key background, so pressed states stay apart.
            if (keyBackground != null && keyBackground.getConstantState() != null) {
                // A drawable that returns no constant state cannot be copied, so its cells get no
                // background.
                view.setBackground(keyBackground.getConstantState().newDrawable().mutate());
            }
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Holders are recycled across positions, so the text is read again on each bind.
            // Keeping it in a final local ties each click listener to its own item.
            final String text = items[position].getUnicode();
            holder.text.setText(text);
            // Setting a new listener replaces the one left from the holder's previous position.
            holder.text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap is dropped.
                    if (pad.numberClickedListener != null) {
                        pad.numberClickedListener.onQuickTextClick(new QuickText(text));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // An empty items array gives an empty page.
            return items.length;
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ItemHolder(@NonNull TextView itemView) {
            super(itemView);
            // The cell has no children, so the holder keeps the TextView itself.
            text = itemView;
        }
    }
}
