package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.FoodAndDrinkCategory;

/**
 * Food &amp; Drink of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupFood extends LibraryCategory {

    public EmojiGroupFood() {
        super(new FoodAndDrinkCategory(), "facebook_");
    }
}
