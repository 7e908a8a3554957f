package app.processors;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.ObjectsCategory;

/**
 * Objects of the text set: the Google set's emojis, drawn as text.
 */
public final class GiftProcessor extends LibraryCategory {

    public GiftProcessor() {
        super(new ObjectsCategory());
    }
}
