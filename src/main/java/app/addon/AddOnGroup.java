package app.addon;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;

/**
 * One emoji with its variants: the emoji library's Emoji under the app's name.
 */
public class AddOnGroup extends Emoji {

    public AddOnGroup(int codePoint, int resource, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoint, resource, isDuplicate, variants);
    }

    public AddOnGroup(@NonNull int[] codePoints, int resource, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoints, resource, isDuplicate, variants);
    }
}
