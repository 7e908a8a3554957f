/*
 * Click handler for a built-in emoji option row that switches the keyboard's emoji set. It acts
 * only when the row was unselected at bind time. It then shows an ad, makes the clicked id the
 * only entry in the adapter's selection and installs the matching set into AnalyticsHolder.
 * Finally it stores the id in the "emoji" preference, empties the installed-pack selection and
 * redraws both grids of the owning fragment.
 */
package app.keyboard.ui;

import android.view.View;

import java.util.Objects;

import app.keyboard.options.EmojiOption;
import app.startup.ProcessorProvider;
import defaultemoji.DefaultEmojiSet;
import stats.AnalyticsHolder;

public final class PackClickListener implements View.OnClickListener {

    public final EmojiFragment.EmojiPackAdapter adapter;

    public final boolean selected;

    public final EmojiOption pack;

    public PackClickListener(EmojiFragment.EmojiPackAdapter adapter, boolean selected, EmojiOption pack) {
        this.adapter = adapter;
        this.selected = selected;
        this.pack = pack;
    }

    @Override
    public final void onClick(View v) {
        final EmojiFragment.EmojiPackAdapter emojiPackAdapter = this.adapter;
        boolean wasSelected = this.selected;
        EmojiOption emojiOption = this.pack;
        Objects.requireNonNull(emojiPackAdapter);
        // Clicking the option that was already selected does nothing, not even the ad.
        if (!wasSelected) {
            AdLoader.showAd(emojiPackAdapter.fragment.getActivity());
            // Cleared before adding so that only one option stays selected. An id other than
            // default or defaultg leaves the selection empty and changes nothing else.
            emojiPackAdapter.selectedPacks.clear();
            final String packId = (String) emojiOption.id;
            Objects.requireNonNull(packId);
            if (!packId.equals("defaultg")) {
                if (packId.equals("default")) {
                    emojiPackAdapter.selectedPacks.add((String) emojiOption.id);
                    // The built-in pack is the platform's set, the text set at every level.
                    AnalyticsHolder.reset();
                    AnalyticsHolder.install(new ProcessorProvider());
                    PrefsHelper.setPref("emoji", "default", emojiPackAdapter.fragment.getContext());
                    // The installed selection is emptied so that no installed pack shows as
                    // enabled after the redraw.
                    emojiPackAdapter.fragment.installedAdapter.selectedEmojis.clear();
                    emojiPackAdapter.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    emojiPackAdapter.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                }
            } else {
                emojiPackAdapter.selectedPacks.add((String) emojiOption.id);
                // This branch does not reset AnalyticsHolder first; install replaces the set it
                // holds.
                AnalyticsHolder.install(new DefaultEmojiSet());
                PrefsHelper.setPref("emoji", "defaultg", emojiPackAdapter.fragment.getContext());
                emojiPackAdapter.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                emojiPackAdapter.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                emojiPackAdapter.fragment.installedAdapter.selectedEmojis.clear();
            }
        }
    }
}
