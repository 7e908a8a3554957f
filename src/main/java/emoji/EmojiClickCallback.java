package emoji;

import androidx.annotation.NonNull;

import app.addon.AddOnGroup;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;

/**
 * Told when an emoji of the emoji panel is tapped (in a page or in the variant popup); button is
 * the page's button the emoji belongs to.
 */
public interface EmojiClickCallback {
    void onEmojiClick(@NonNull EmojiButtonView button, @NonNull AddOnGroup emoji);
}
