package emoji;

import androidx.annotation.NonNull;

import app.addon.AddOnGroup;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;

/**
 * Told when an emoji with variants is long-pressed in a page of the emoji panel.
 */
public interface EmojiItemBase {
    void onEmojiLongClick(@NonNull EmojiButtonView button, @NonNull AddOnGroup emoji);
}
