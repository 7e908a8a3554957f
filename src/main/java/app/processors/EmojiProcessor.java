package app.processors;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.FoodAndDrinkCategory;

/**
 * Food &amp; Drink of the text set: the Google set's emojis, drawn as text.
 */
public final class EmojiProcessor extends LibraryCategory {

    public EmojiProcessor() {
        super(new FoodAndDrinkCategory());
    }
}
