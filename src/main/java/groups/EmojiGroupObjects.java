package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.ObjectsCategory;

/**
 * Objects of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupObjects extends LibraryCategory {

    public EmojiGroupObjects() {
        super(new ObjectsCategory(), "facebook_");
    }
}
