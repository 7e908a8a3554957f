package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.AnimalsAndNatureCategory;

/**
 * Animals &amp; Nature of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupNature extends LibraryCategory {

    public EmojiGroupNature() {
        super(new AnimalsAndNatureCategory(), "facebook_");
    }
}
