package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.FlagsCategory;

/**
 * Flags of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupFlags extends LibraryCategory {

    public EmojiGroupFlags() {
        super(new FlagsCategory(), "facebook_");
    }
}
