package twitteremoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import app.addon.AddOn;
import app.addon.LibraryCategory;
import app.sources.AddOnSource;

/**
 * The Twitter emoji set: the Google set's emojis, drawn from the downloaded Twitter pack's sheets.
 */
public final class TwitterEmojiSet implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getEmojiGroups() {
        EmojiCategory[] categories = new GoogleEmojiProvider().getCategories();
        AddOn[] groups = new AddOn[categories.length];
        for (int i = 0; i < categories.length; i++) {
            groups[i] = new LibraryCategory(categories[i], "twitter_");
        }
        return groups;
    }
}
