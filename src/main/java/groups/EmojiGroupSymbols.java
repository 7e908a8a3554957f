package groups;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.SymbolsCategory;

/**
 * Symbols of the Facebook set: the Google set's emojis, drawn from the Facebook pack's sheets.
 */
public final class EmojiGroupSymbols extends LibraryCategory {

    public EmojiGroupSymbols() {
        super(new SymbolsCategory(), "facebook_");
    }
}
