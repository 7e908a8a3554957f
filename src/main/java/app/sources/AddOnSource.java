package app.sources;

import androidx.annotation.NonNull;

import app.addon.AddOn;

/**
 * An emoji set: its categories in tab order (Smileys &amp; People, Animals &amp; Nature, Food &amp;
 * Drink, Activities, Travel &amp; Places, Objects, Symbols, Flags).
 */
public interface AddOnSource {

    @NonNull
    AddOn[] getEmojiGroups();
}
