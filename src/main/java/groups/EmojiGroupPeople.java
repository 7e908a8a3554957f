package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.ActivitiesCategory;

/**
 * Activities of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupPeople extends LibraryCategory {

    public EmojiGroupPeople() {
        super(new ActivitiesCategory(), "facebook_");
    }
}
