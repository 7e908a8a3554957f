/*
 * Handles the favorite button on a settings-list card. It asks the fragment's clip store to toggle
 * the item's star, then picks the button icon from item.starred as it stands afterwards. Only the
 * icon changes here; the card's background styling is redone on its next bind, such as after a
 * reload.
 */
package app.clip.history;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Objects;

public class FragmentFavoriteClickListener implements android.view.View.OnClickListener{

    final ClipHistoryFragment.ClipAdapter adapter;
    final ClipItem item;
    final ClipHistoryFragment.ClipAdapter.ClipCardViewHolder holder;


    public FragmentFavoriteClickListener(
            ClipHistoryFragment.ClipAdapter adapter,
            ClipItem item, ClipHistoryFragment.ClipAdapter.ClipCardViewHolder holder
    ) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {


        adapter.fragment.historyStore.toggleStar(item);
        if (item.starred) {
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_dl);

        } else {
            holder.favoriteButton.setImageResource(R.drawable.clip_favo);

            Objects.requireNonNull(adapter.fragment);

        }
    }
}
