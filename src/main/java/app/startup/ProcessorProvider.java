package app.startup;

import androidx.annotation.NonNull;

import app.sources.AddOnSource;

import app.addons.AddOn;

import app.processors.AdvertisementProcessor;
import app.processors.ClipboardProcessor;
import app.processors.EmojiProcessor;
import app.processors.ExtraProcessor;
import app.processors.GiftProcessor;
import app.processors.GifBackgroundProcessor;
import app.processors.TextPacketProcessor;
import app.processors.ThemeProcessor;

/**
 * Supplies the fixed set of add-on processors to whatever reads this AddOnSource.
 */
public final class ProcessorProvider implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getProcessors() {

        // Each call builds a new array of new instances. Callers get them in this order,
        // TextPacketProcessor first and ExtraProcessor last.
        return new AddOn[]{
                new TextPacketProcessor(),
                new AdvertisementProcessor(),
                new EmojiProcessor(),
                new ClipboardProcessor(),
                new ThemeProcessor(),
                new GiftProcessor(),
                new GifBackgroundProcessor(),
                new ExtraProcessor()
        };
    }
}
