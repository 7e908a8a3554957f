/*
 * Shows a settings screen for the key popup: a switch and a four-column grid of twelve fixed
 * emoji. The grid is visible only when the "popon" preference is "true", and the switch starts in
 * the matching state; PopupToggleListener handles its clicks. The nested EmojiAdapter keeps a set
 * of selected texts seeded from the "poptext" preference and marks each row whose text is in it. A
 * tap on an unmarked row goes through PopupTextSelectListener, which replaces the selection and
 * saves it.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.HashSet;
import java.util.Set;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import common.EmojiItem;

public class PopupFragment extends Fragment {

    public static final int DEFAULT_POS = 0;

    /**
     * Kept as a field so PopupTextSelectListener can reach this list's adapter through the
     * fragment and refresh every row.
     */
    public RecyclerView emojiList;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(R.layout.pop, container, false);
        // Each item pairs a display name with the text that is stored in "poptext" when the item
        // is chosen; the array order is the grid order.
        EmojiItem[] allEmojis = {new EmojiItem("Snow", "\u2744\uFE0F"),
                new EmojiItem("Droplet", "\uD83D\uDCA7"),
                new EmojiItem("Balloon", "\uD83C\uDF88"),
                new EmojiItem("Sparkles", "\u2728"),
                new EmojiItem("Sun", "\uD83C\uDF1E"),
                new EmojiItem("Fast Moon", "\uD83C\uDF1B"),
                new EmojiItem("Last Moon", "\uD83C\uDF1C"),
                new EmojiItem("Red Heart", "\u2764\uFE0f"),
                new EmojiItem("Blue Heart", "\uD83D\uDC99"),
                new EmojiItem("Purple Heart", "\uD83D\uDC9C"),
                new EmojiItem("Beating Heart", "\uD83D\uDC93"),
                new EmojiItem("Spar.. Heart", "\uD83D\uDC96")};
        final Switch pop = rootView.findViewById(R.id.switch3);
        emojiList = rootView.findViewById(R.id.wallpaperre);
        EmojiAdapter emojiAdapter = new EmojiAdapter(allEmojis);
        emojiList.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        emojiList.setFocusable(false);
        emojiList.setAdapter(emojiAdapter);
        pop.setOnClickListener(new PopupToggleListener(this));
        // getPref returns "false" when "popon" is unset, so the grid starts hidden.
        if (PrefsHelper.getPref("popon", getContext()).equals("true")) {
            pop.setChecked(true);
            emojiList.setVisibility(View.VISIBLE);
        } else {
            pop.setChecked(false);
            emojiList.setVisibility(View.GONE);
        }
        MainSettingsActivity.setToolbarScrollFlags(true);
        return rootView;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    public class EmojiAdapter extends RecyclerView.Adapter {
        public final EmojiItem[] emojis;
        /**
         * Holds the chosen popup text. The saved preference is added whenever a holder is created
         * or bound, so the saved choice is marked even before any tap.
         */
        public final Set<CharSequence> selectedTexts = new HashSet<>();
        // The enclosing fragment, for use by the item click listener
        public final PopupFragment fragment = PopupFragment.this;

        public EmojiAdapter(EmojiItem[] emojis) {
            this.emojis = emojis;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType
        ) {
            RecyclerView.ViewHolder holder;

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_pop,
                    parent,
                    false);
            holder = new EmojiViewHolder(view);
            selectedTexts.add(PrefsHelper.getPref("poptext", getContext()));

            return holder;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
            EmojiViewHolder holder = (EmojiViewHolder) holder2;
            EmojiItem emojiItem = emojis[position];
            holder.nameText.setText(emojis[position].name);
            holder.emojiText.setText(emojis[position].emoji);
            // onCreateViewHolder adds the saved "poptext" before any row can be bound, so the
            // saved choice is already in the set here; on a fresh install the default text matches
            // the "Snow" item, which gets the check.
            boolean checked = selectedTexts.contains(emojis[position].emoji);
            selectedTexts.add(PrefsHelper.getPref("poptext", getContext()));
            holder.checkImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            // Unselected rows set ic_cancel but keep the icon invisible, so only the check is ever
            // shown.
            holder.checkImage.setImageResource(checked ? R.drawable.ic_accept : R.drawable.ic_cancel);

            // The listener captures this row's checked state at bind time, and a tap on a row that
            // was already checked does nothing.
            holder.itemView.setOnClickListener(new PopupTextSelectListener(this, checked, emojiItem));
        }

        @Override
        public int getItemCount() {
            return emojis.length;
        }

        /**
         * Looks up the three row views once for each inflated row, so that binding does not repeat
         * findViewById.
         */
        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkImage;
            public TextView emojiText;
            public TextView nameText;

            public EmojiViewHolder(View view) {
                super(view);

                checkImage = view.findViewById(R.id.enabled_image);
                emojiText = view.findViewById(R.id.text);
                nameText = view.findViewById(R.id.name);
            }
        }
    }

}
