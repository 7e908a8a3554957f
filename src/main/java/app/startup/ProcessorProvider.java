package app.startup;

import androidx.annotation.NonNull;

import app.sources.AddOnSource;

import app.addon.AddOn;

import app.emoji.ActivityEmojiSet;
import app.emoji.AnimalNatureEmojiSet;
import app.emoji3.EmojiDataProvider;
import app.processors.EmojiProcessor;
import app.processors.ExtraProcessor;
import app.processors.GiftProcessor;
import app.processors.GifBackgroundProcessor;
import app.processors.TextPacketProcessor;

/**
 * The emoji set drawn as text with the platform's emoji font: the built-in Animals &amp; Nature,
 * Activities and Travel &amp; Places tables and the other categories of the Google set's data.
 * Every platform level uses it.
 */
public final class ProcessorProvider implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getEmojiGroups() {

        // Each call builds a new array of new instances. Callers get them in this order,
        // TextPacketProcessor first and ExtraProcessor last.
        return new AddOn[]{
                new TextPacketProcessor(),
                new AnimalNatureEmojiSet(),
                new EmojiProcessor(),
                new ActivityEmojiSet(),
                new EmojiDataProvider(),
                new GiftProcessor(),
                new GifBackgroundProcessor(),
                new ExtraProcessor()
        };
    }
}
