/*
 * Toggles a clip's star through the adapter's clip store when the favorite button on a keyboard
 * card is tapped. It then picks that card's button icon from the item's starred flag as it stands
 * after the store call.
 */
package app.clip.history;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

public class CardFavoriteClickListener implements android.view.View.OnClickListener {

    final ClipHistoryAdapter adapter;
    final ClipItem item;
    final ClipHistoryAdapter.CardViewHolder holder;

    public CardFavoriteClickListener(
            ClipHistoryAdapter adapter, ClipItem item, ClipHistoryAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        adapter.historyStore.toggleStar(item);
        if (item.starred) {
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_dl);
        } else {
            holder.favoriteButton.setImageResource(R.drawable.clip_favo);
        }
    }
}
