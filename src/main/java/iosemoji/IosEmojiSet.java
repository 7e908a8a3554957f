package iosemoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import app.addon.AddOn;
import app.addon.LibraryCategory;
import app.sources.AddOnSource;

/**
 * The iOS emoji set: the emoji library's iOS data, drawn from the downloaded iOS pack's sheets.
 */
public final class IosEmojiSet implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getEmojiGroups() {
        EmojiCategory[] categories = new IosEmojiProvider().getCategories();
        AddOn[] groups = new AddOn[categories.length];
        for (int i = 0; i < categories.length; i++) {
            groups[i] = new LibraryCategory(categories[i], "ios_");
        }
        return groups;
    }
}
