package stats;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;

import java.util.HashMap;

import app.addon.AddOn;
import app.addon.AddOnGroup;
import app.sources.AddOnSource;
import defaultemoji.DefaultEmojiSet;

/**
 * The installed emoji set, which the emoji panel draws (the role of the emoji library's
 * EmojiManager): install replaces the set, reset drops it and frees its sheet images.
 */
public final class AnalyticsHolder {

    public static AnalyticsHolder instance;

    /**
     * The categories of the installed set, in tab order; empty before the first install.
     */
    public static AddOn[] groups = new AddOn[0];

    /**
     * The installed emojis and their variants by text, made on first lookup.
     */
    public static HashMap<String, AddOnGroup> byText;

    public static AnalyticsHolder getInstance() {
        if (instance == null)
            instance = new AnalyticsHolder();
        return instance;
    }

    /**
     * Installs the Google set, so a set is there before the preference picks one.
     */
    public void start() {
        install(new DefaultEmojiSet());
    }

    public static void install(@NonNull AddOnSource source) {
        groups = source.getEmojiGroups();
        byText = null;
    }

    public static void reset() {
        for (AddOn group : groups) {
            AddOnGroup[] emojis = group.getEmojis();
            if (emojis.length > 0) {
                emojis[0].recycleSheets();
            }
        }
        groups = new AddOn[0];
        byText = null;
    }

    /**
     * The installed emoji (or variant) whose text is the given one, or null when the set has none.
     */
    public static AddOnGroup findEmoji(String text) {
        if (byText == null) {
            HashMap<String, AddOnGroup> index = new HashMap<>();
            for (AddOn group : groups) {
                for (AddOnGroup emoji : group.getEmojis()) {
                    index.put(emoji.text, emoji);
                    for (Emoji variant : emoji.getVariants()) {
                        index.put(variant.getUnicode(), (AddOnGroup) variant);
                    }
                }
            }
            byText = index;
        }
        return byText.get(text);
    }
}
