package app.processors;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.SymbolsCategory;

/**
 * Symbols of the text set: the Google set's emojis, drawn as text.
 */
public final class GifBackgroundProcessor extends LibraryCategory {

    public GifBackgroundProcessor() {
        super(new SymbolsCategory());
    }
}
