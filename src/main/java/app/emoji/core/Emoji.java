package app.emoji.core;

import androidx.annotation.NonNull;

import app.addon.AddOnGroup;

/**
 * An emoji of a built-in table: it has no image of its own and is drawn as text.
 */
public class Emoji extends AddOnGroup {

    public Emoji(int codePoint, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoint, 0, isDuplicate, variants);
    }

    public Emoji(@NonNull int[] codePoints, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoints, 0, isDuplicate, variants);
    }
}
