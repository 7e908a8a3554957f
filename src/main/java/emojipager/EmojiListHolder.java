package emojipager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;

import app.addon.AddOnGroup;
import emoji.EmojiClickCallback;
import emoji.EmojiItemBase;
import emojistore.RecentEmojiListener;
import emojistore.VariantEmojiListener;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;

/**
 * One page of the emoji section (the role of the emoji library's EmojiGridView): a grid of emoji
 * buttons; a tap goes to the click callback, a long press on an emoji with variants to the
 * long-click callback. The recent page keeps its source, so the panel can reload it.
 */
public class EmojiListHolder extends GridView {
    public final ArrayAdapter<AddOnGroup> adapter;
    /**
     * The recent emojis this page shows, or null for a category page.
     */
    public final RecentEmojiListener source;

    public EmojiListHolder(Context context, Collection<AddOnGroup> emojis, RecentEmojiListener source,
                           EmojiClickCallback click, EmojiItemBase longClick) {
        super(context);
        this.source = source;
        float density = getResources().getDisplayMetrics().density;
        setColumnWidth((int) (40 * density));
        setNumColumns(AUTO_FIT);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        adapter = new EmojiAdapter(context, new ArrayList<>(emojis), click, longClick);
        setAdapter(adapter);
    }

    /**
     * Emoji buttons for the grid.
     */
    public static class EmojiAdapter extends ArrayAdapter<AddOnGroup> {
        public final EmojiClickCallback click;
        public final EmojiItemBase longClick;

        public EmojiAdapter(Context context, ArrayList<AddOnGroup> emojis, EmojiClickCallback click, EmojiItemBase longClick) {
            super(context, 0, emojis);
            this.click = click;
            this.longClick = longClick;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final EmojiButtonView button = convertView != null ? (EmojiButtonView) convertView : new EmojiButtonView(getContext());
            int padding = (int) (4 * getContext().getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            button.setEmoji(getItem(position));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onEmojiClick(button, button.emoji);
                    }
                }
            });
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!button.emoji.getBase().hasVariants()) {
                        return false;
                    }
                    longClick.onEmojiLongClick(button, button.emoji);
                    return true;
                }
            });
            return button;
        }
    }
}
