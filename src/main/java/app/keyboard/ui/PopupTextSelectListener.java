/*
 * Handles a tap on one popup emoji row. If the row was not checked when it was bound, it shows an
 * ad and makes that emoji the adapter's only selected text. It then redraws all rows and saves the
 * emoji text as the "poptext" preference.
 */
package app.keyboard.ui;

import android.view.View;

import java.util.Objects;

import common.EmojiItem;

public final class PopupTextSelectListener implements View.OnClickListener {
    public final PopupFragment.EmojiAdapter host;
    public final boolean checked;
    public final EmojiItem emoji;

    public PopupTextSelectListener(PopupFragment.EmojiAdapter host, boolean checked, EmojiItem emoji) {
        this.host = host;
        this.checked = checked;
        this.emoji = emoji;
    }

    @Override
    public final void onClick(View view) {
        PopupFragment.EmojiAdapter host = this.host;
        boolean checked = this.checked;
        EmojiItem emoji = this.emoji;
        Objects.requireNonNull(host);
        if (!checked) {
            AdLoader.showAd(host.fragment.requireActivity());
            // Clearing before adding leaves the tapped text as the only entry in the set at this
            // point.
            host.selectedTexts.clear();
            host.selectedTexts.add(emoji.emoji);
            host.fragment.emojiList.getAdapter().notifyDataSetChanged();
            PrefsHelper.setPref("poptext", emoji.emoji, host.fragment.requireActivity());
        }
    }
}
