package app.addon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

import java.lang.reflect.Field;
import java.util.List;

import app.emoji2.EmojiSpriteDrawable;

/**
 * One category of an emoji set the emoji library serves (its Google or iOS data) as the app's
 * AddOn: the same emojis and variants, drawn from a pack's sprite sheets at the places the library
 * gives them, or, without a pack, drawn as text.
 */
public class LibraryCategory implements AddOn {

    public final AddOnGroup[] emojis;

    /**
     * The category's emojis drawn as text.
     */
    public LibraryCategory(@NonNull EmojiCategory category) {
        this(category, null);
    }

    /**
     * The category's emojis drawn from the sheets of the pack with this file prefix, e.g.
     * "facebook_".
     */
    public LibraryCategory(@NonNull EmojiCategory category, @Nullable String pack) {
        Emoji[] source = category.getEmojis();
        emojis = new AddOnGroup[source.length];
        for (int i = 0; i < source.length; i++) {
            emojis[i] = convert(source[i], pack);
        }
    }

    @NonNull
    @Override
    public AddOnGroup[] getEmojis() {
        return emojis;
    }

    public static AddOnGroup convert(Emoji emoji, @Nullable String pack) {
        List<Emoji> variants = emoji.getVariants();
        AddOnGroup[] parts = new AddOnGroup[variants.size()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = convert(variants.get(i), pack);
        }
        String text = emoji.getUnicode();
        int[] codePoints = new int[text.codePointCount(0, text.length())];
        for (int i = 0, offset = 0; i < codePoints.length; i++) {
            codePoints[i] = text.codePointAt(offset);
            offset += Character.charCount(codePoints[i]);
        }
        if (pack == null)
            return new app.emoji.core.Emoji(codePoints, emoji.isDuplicate(), parts);
        return new EmojiSpriteDrawable(pack, codePoints, sheetPlace(emoji, "x"), sheetPlace(emoji, "y"),
                emoji.isDuplicate(), parts);
    }

    /**
     * The library's sheet emojis keep their sheet (x) and row (y) in private fields with no getter.
     */
    public static int sheetPlace(Emoji emoji, String name) {
        try {
            Field field = emoji.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(emoji);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
