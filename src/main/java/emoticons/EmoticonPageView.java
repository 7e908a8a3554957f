/*
 * Shows a page of phrases as a two-column GridView backed by an ArrayAdapter. The adapter draws
 * each row as a styled TextView holding the phrase's text. A tap passes the phrase at the tapped
 * position to panel.emoticonClickListener, which is read at tap time.
 */
package emoticons;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.blessings.Phrase;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

/**
 * One page of the emoji panel's phrase section: a two-column grid of phrases; a tap hands the
 * phrase to the panel's emoticon callback.
 */
public class EmoticonPageView extends GridView {
    public final Phrase[] phrases;

    public EmoticonPageView(Context context, final Phrase[] phrases, final EmojiPanelView panel) {
        super(context);
        this.phrases = phrases;
        setNumColumns(2);
        // Resource id 0 works because the overridden getView builds its own views and never
        // inflates a layout.
        setAdapter(new ArrayAdapter<Phrase>(context, 0, phrases) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled convertView is cast to TextView, since this adapter only ever returns
                // TextViews. All styling is reapplied on every call, so a reused view carries
                // nothing over from its old row.
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                // 8 dp in pixels, for example 24 px at density 3.0.
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                // Phrases longer than two lines are cut and end with an ellipsis.
                view.setMaxLines(2);
                view.setEllipsize(TextUtils.TruncateAt.END);
                view.setText(getItem(position).text);
                return view;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // With no callback set, the tap is dropped.
                if (panel.emoticonClickListener != null) {
                    // The position indexes the same array the adapter shows, so it names the
                    // tapped cell's phrase.
                    panel.emoticonClickListener.onEmoticonClick(phrases[position]);
                }
            }
        });
    }

    /**
     * Told when a phrase is tapped.
     */
    public interface EmoticonClickCallback {
        void onEmoticonClick(Phrase emoticon);
    }
}
