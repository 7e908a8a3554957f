package app.addon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vanniktech.emoji.emoji.Emoji;

/**
 * One emoji with its variants: the emoji library's Emoji under the app's name.
 */
public class AddOnGroup extends Emoji {

    /**
     * The emoji's characters, as they go into the text.
     */
    public final String text;

    public AddOnGroup(int codePoint, int resource, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoint, resource, isDuplicate, variants);
        text = getUnicode();
    }

    public AddOnGroup(@NonNull int[] codePoints, int resource, boolean isDuplicate, @NonNull AddOnGroup... variants) {
        super(codePoints, resource, isDuplicate, variants);
        text = getUnicode();
    }

    /**
     * The picture a button shows for this emoji, or null for an emoji without an image of its own
     * (resource 0), which is drawn as its text.
     */
    @Nullable
    public Drawable getIcon(Context context) {
        return getResource() == 0 ? null : getDrawable(context);
    }

    /**
     * Frees the images this emoji's set shares; sets drawn from sprite sheets override it.
     */
    public void recycleSheets() {
    }
}
