package app.processors;

import app.addon.LibraryCategory;

import com.vanniktech.emoji.google.category.SmileysAndPeopleCategory;

/**
 * Smileys &amp; People of the text set: the Google set's emojis, drawn as text.
 */
public final class TextPacketProcessor extends LibraryCategory {

    public TextPacketProcessor() {
        super(new SmileysAndPeopleCategory());
    }
}
