/*
 * Selects an installed emoji pack when its entry is clicked. A click on an entry that was already
 * selected does nothing. Otherwise the handler shows an ad, clears the selections of both the
 * installed list and the pack list, and, for pack ids 1 to 3, checks that the matching files
 * exist. If they do, it installs the matching emoji set, marks the pack selected and saves its
 * name under the "emoji" pref. If they don't, it falls back to the default set, saves "defaultg"
 * and shows an error dialog.
 */
package app.keyboard.ui;

import android.view.View;

import java.util.Objects;

import stats.AnalyticsHolder;
import emojipack.EmojiPack;
import app.emoji2.StickerProvider;
import iosemoji.IosEmojiSet;
import defaultemoji.DefaultEmojiSet;
import twitteremoji.TwitterEmojiSet;

public final  class EmojiToggleListener implements View.OnClickListener {
    public final  EmojiFragment.InstalledEmojiAdapter owner;
    /**
     * Captured when the listener is built, so it reflects the entry's state at bind time, not at
     * click time.
     */
    public final  boolean isSelected;
    public final  EmojiPack pack;

    @Override
    public final  void onClick(View view) {
        EmojiFragment.InstalledEmojiAdapter owner = this.owner;
        boolean isSelected = this.isSelected;
        EmojiPack pack = this.pack;
        Objects.requireNonNull(owner);
        if (!isSelected) {
            AdLoader.showAd(owner.fragment.getActivity());
            // Both selection sets are emptied first, so after a successful switch the chosen
            // pack's name is the only entry added to selectedEmojis.
            owner.selectedEmojis.clear();
            owner.fragment.packAdapter.selectedPacks.clear();
            owner.fragment.packRecycler.getAdapter().notifyDataSetChanged();
            // Each id has its own file prefix and emoji set. Any other id stops here, with both
            // selections cleared, the ad shown and the pref unchanged.
            int i = pack.id;
            if (i == 1) {
                if (EmojiManager.hasEmojiPack(owner.fragment.getActivity(), "facebook_")) {
                    AnalyticsHolder.reset();
                    AnalyticsHolder.install(new StickerProvider());
                    owner.selectedEmojis.add(pack.name);
                    owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    PrefsHelper.setPref("emoji", pack.name, owner.fragment.getContext());
                } else {
                    // Fallback: the default set replaces the current one, the pref becomes
                    // "defaultg", both lists are refreshed, and the dialog asks the user to delete
                    // and re-download the pack.
                    AnalyticsHolder.install(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", owner.fragment.getContext());
                    owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    owner.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                    AppUtils.showMessageDialog(owner.fragment.getContext(), "File Error", pack.name + " Emoji File Error \nDelete " + pack.name + " Emoji pack! \nRenew Download! ");
                }
            } else if (i == 2) {
                if (EmojiManager.hasEmojiPack(owner.fragment.getActivity(), "ios_")) {
                    AnalyticsHolder.reset();
                    AnalyticsHolder.install(new IosEmojiSet());
                    owner.selectedEmojis.add(pack.name);
                    owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    PrefsHelper.setPref("emoji", pack.name, owner.fragment.getContext());
                } else {
                    AnalyticsHolder.install(new DefaultEmojiSet());
                    PrefsHelper.setPref("emoji", "defaultg", owner.fragment.getContext());
                    owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    owner.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                    AppUtils.showMessageDialog(owner.fragment.getContext(), "File Error", pack.name + " Emoji File Error \nDelete " + pack.name + " Emoji pack! \nRenew Download! ");
                }
            } else if (i == 3) {
                if (EmojiManager.hasEmojiPack(owner.fragment.getActivity(), "twitter_")) {
                    AnalyticsHolder.reset();
                    AnalyticsHolder.install(new TwitterEmojiSet());
                    owner.selectedEmojis.add(pack.name);
                    owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                    PrefsHelper.setPref("emoji", pack.name, owner.fragment.getContext());
                    // This early return makes the lines below the fallback for id 3, the same as
                    // the else branches of ids 1 and 2.
                    return;
                }
                AnalyticsHolder.install(new DefaultEmojiSet());
                PrefsHelper.setPref("emoji", "defaultg", owner.fragment.getContext());
                owner.fragment.installedRecycler.getAdapter().notifyDataSetChanged();
                owner.fragment.packRecycler.getAdapter().notifyDataSetChanged();
                AppUtils.showMessageDialog(owner.fragment.getContext(), "File Error", pack.name + " Emoji File Error \nDelete " + pack.name + " Emoji pack! \nRenew Download! ");
            }
        }
    }

    public EmojiToggleListener(EmojiFragment.InstalledEmojiAdapter owner, boolean isSelected, EmojiPack pack) {
        this.owner = owner;
        this.isSelected = isSelected;
        this.pack = pack;
    }
}
