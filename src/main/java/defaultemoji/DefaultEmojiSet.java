package defaultemoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import app.addon.AddOn;
import app.addon.LibraryCategory;
import app.sources.AddOnSource;

/**
 * The Google emoji set ("defaultg"): the emoji library's Google data, drawn from the Google sheets
 * the library bundles (no pack is downloaded for it, so the sheet files are never there).
 */
public final class DefaultEmojiSet implements AddOnSource {

    @NonNull
    @Override
    public AddOn[] getEmojiGroups() {
        EmojiCategory[] categories = new GoogleEmojiProvider().getCategories();
        AddOn[] groups = new AddOn[categories.length];
        for (int i = 0; i < categories.length; i++) {
            groups[i] = new LibraryCategory(categories[i], "google_");
        }
        return groups;
    }
}
