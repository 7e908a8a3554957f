/*
 * Builds one grid page of greeting-card texts. The constructor stores the cards and fixes two
 * columns. It installs an adapter that renders each card as a tiny white centered TextView. It
 * also routes item taps to the panel's artClickListener, which is read on each tap, so it may be
 * set after the page is built.
 */
package art;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.greetingcard.GreetingCard;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

/**
 * One page of the emoji panel's art section: a two-column grid of text cards shown small; a tap
 * hands the card to the panel's art callback.
 */
public class ArtPage extends GridView {
    public final GreetingCard[] cards;

    public ArtPage(Context context, final GreetingCard[] cards, final EmojiPanelView panel) {
        super(context);
        this.cards = cards;
        setNumColumns(2);
        setAdapter(new ArrayAdapter<GreetingCard>(context, 0, cards) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused as a TextView, and every property is set again on each
                // call, so it ends in the same state as a new one.
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                // 6 dp converted to pixels; at density 2.0 that is 12 px on each side.
                int padding = (int) (6 * getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                view.setText(getItem(position).text.trim());
                return view;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, the tap is ignored; position indexes the same array the
                // adapter was given, so it matches the tapped card.
                if (panel.artClickListener != null) {
                    panel.artClickListener.onArtClick(cards[position]);
                }
            }
        });
    }

    /**
     * Told when a card is tapped.
     */
    public interface ArtClickCallback {
        void onArtClick(GreetingCard greetingCard);
    }
}
