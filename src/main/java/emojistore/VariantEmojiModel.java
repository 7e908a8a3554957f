package emojistore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.addon.AddOnGroup;
import stats.AnalyticsHolder;

/**
 * The variant last chosen for each emoji (the role of the emoji library's VariantEmojiManager),
 * loaded from the pref "k-emojis" (texts joined by '~') when empty; the keyboard adds every tapped
 * emoji and writes the list back.
 */
public class VariantEmojiModel implements VariantEmojiListener {
    public final Context context;
    public final List<AddOnGroup> emojis = new ArrayList<>();

    public VariantEmojiModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The chosen variant of the emoji's base, as the installed set's emoji, or the emoji itself.
     */
    @NonNull
    @Override
    public AddOnGroup getVariant(@NonNull AddOnGroup emoji) {
        if (emojis.isEmpty()) {
            String saved = getPreferences().getString("k-emojis", "");
            for (String text : saved.split("~")) {
                AddOnGroup variant = AnalyticsHolder.findEmoji(text);
                if (variant != null) {
                    emojis.add(variant);
                }
            }
        }
        String base = emoji.getBase().getUnicode();
        for (AddOnGroup variant : emojis) {
            if (variant.getBase().getUnicode().equals(base)) {
                AddOnGroup own = AnalyticsHolder.findEmoji(variant.text);
                return own != null ? own : emoji;
            }
        }
        return emoji;
    }

    /**
     * Keeps one entry per base emoji: the newest choice replaces an older one.
     */
    public void add(AddOnGroup variant) {
        String base = variant.getBase().getUnicode();
        for (int i = 0; i < emojis.size(); i++) {
            AddOnGroup old = emojis.get(i);
            if (old.getBase().getUnicode().equals(base)) {
                if (old.text.equals(variant.text)) {
                    return;
                }
                emojis.remove(i);
                emojis.add(variant);
                return;
            }
        }
        emojis.add(variant);
    }
}
