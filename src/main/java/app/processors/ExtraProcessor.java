package app.processors;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.FlagsCategory;

/**
 * Flags of the text set: the Google set's emojis, drawn as text.
 */
public final class ExtraProcessor extends LibraryCategory {

    public ExtraProcessor() {
        super(new FlagsCategory());
    }
}
