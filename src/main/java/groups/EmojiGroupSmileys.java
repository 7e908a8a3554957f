package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.SmileysAndPeopleCategory;

/**
 * Smileys &amp; People of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupSmileys extends LibraryCategory {

    public EmojiGroupSmileys() {
        super(new SmileysAndPeopleCategory(), "facebook_");
    }
}
