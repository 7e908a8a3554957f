package app.emoji.data;

import androidx.annotation.NonNull;

import app.addon.AddOnGroup;

/**
 * An emoji of a built-in table: it has no image of its own and is drawn as text.
 */
public class EmojiDefinition extends AddOnGroup {

    public EmojiDefinition(int codePoint, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoint, 0, isDuplicate, variants);
    }

    public EmojiDefinition(@NonNull int[] codePoints, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoints, 0, isDuplicate, variants);
    }
}
