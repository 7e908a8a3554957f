package app.keyboard.ui;

import android.os.Build;
import android.view.View;

import java.util.Objects;

import app.keyboard.emojisources.AnalyticsHolder;
import app.keyboard.emojisources.api21.Api21AddOnSource;
import app.keyboard.emojisources.api23.Api23AddOnSource;
import app.keyboard.emojisources.api24.Api24AddOnSource;
import app.keyboard.emojisources.api28.Api28AddOnSource;
import app.keyboard.emojisources.api29.Api29AddOnSource;
import app.keyboard.emojisources.fallback.FallbackAddOnSource;
import app.keyboard.emojisources.google.DefaultEmojiSet;
import app.keyboard.options.EmojiOption;
import app.startup.ProcessorProvider;
import keyboard.icons.DefaultAddOnSource;

/**
 * Applies a built-in emoji pack when its row is tapped. A row that was already selected when it
 * was bound does nothing.
 */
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
        if (!wasSelected) {
            // The ad is shown before any selection or pref state changes.
            AdLoader.showAd(emojiPackAdapter.fragment.a());
            // Clearing before adding leaves at most one pack id in the set.
            emojiPackAdapter.selectedPacks.clear();
            final String packId = (String) emojiOption.id;
            Objects.requireNonNull(packId);
            // Only "defaultg" and "default" have effects past this point. Any other id just leaves
            // the selection cleared.
            if (!packId.equals("defaultg")) {
                if (packId.equals("default")) {
                    emojiPackAdapter.selectedPacks.add((String) emojiOption.id);
                    // The built-in pack depends on the platform version
                    switch (Build.VERSION.SDK_INT) {
                        // API 21–22, 24–25 and 26–27 share a source. Anything below 21 or above 30
                        // gets the fallback. Each case clears first, so exactly one source
                        // remains.
                        case 21:
                        case 22:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new Api21AddOnSource());
                            break;
                        case 23:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new Api23AddOnSource());
                            break;
                        case 24:
                        case 25:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new Api24AddOnSource());
                            break;
                        case 26:
                        case 27:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new ProcessorProvider());
                            break;
                        case 28:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new Api28AddOnSource());
                            break;
                        case 29:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new Api29AddOnSource());
                            break;
                        case 30:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new DefaultAddOnSource());
                            break;
                        default:
                            AnalyticsHolder.clear();
                            AnalyticsHolder.add(new FallbackAddOnSource());
                            break;
                    }
                    // The pref is written before the grids are notified, so the rebinding reads
                    // the new value. The installed selection is cleared so that no installed pack
                    // stays marked.
                    PrefsHelper.setPref("emoji", "default", emojiPackAdapter.fragment.getContext());
                    emojiPackAdapter.fragment.installedAdapter.selectedEmojis.clear();
                    emojiPackAdapter.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    emojiPackAdapter.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                }
            } else {
                emojiPackAdapter.selectedPacks.add((String) emojiOption.id);
                // This branch does not clear AnalyticsHolder before adding, so DefaultEmojiSet
                // joins whatever it already holds.
                AnalyticsHolder.add(new DefaultEmojiSet());
                PrefsHelper.setPref("emoji", "defaultg", emojiPackAdapter.fragment.getContext());
                emojiPackAdapter.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                emojiPackAdapter.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                // notifyDataSetChanged only schedules a rebind, so clearing after it still happens
                // before rows are bound again.
                emojiPackAdapter.fragment.installedAdapter.selectedEmojis.clear();
            }
        }
    }
}
