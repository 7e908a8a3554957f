package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.TravelAndPlacesCategory;

/**
 * Travel &amp; Places of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupTravel extends LibraryCategory {

    public EmojiGroupTravel() {
        super(new TravelAndPlacesCategory(), "facebook_");
    }
}
