package emojistore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.addon.AddOnGroup;
import stats.AnalyticsHolder;

/**
 * The recently used emojis (the role of the emoji library's RecentEmojiManager): a history of at
 * most 40 emojis with the time each was last used, loaded from the app pref "recent-emojis"
 * ("text;time~text;time…") when empty; the keyboard adds to it and writes it back.
 */
public class EmojiSource implements RecentEmojiListener {
    public static final int MAX_RECENTS = 40;

    public final SharedPreferences preferences;
    public final History history = new History();

    public EmojiSource(Context context) {
        // The app's preferences, where the tool menu reads the recent emojis too.
        preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Most recent first, each as the installed set's emoji of the same text where it has one.
     */
    @NonNull
    @Override
    public Collection<AddOnGroup> getRecentEmojis() {
        if (history.size() == 0) {
            String saved = preferences.getString("recent-emojis", "");
            for (String token : saved.split("~")) {
                String[] parts = token.split(";");
                if (parts.length == 2) {
                    AddOnGroup emoji = AnalyticsHolder.findEmoji(parts[0]);
                    if (emoji != null) {
                        history.add(emoji, Long.parseLong(parts[1]));
                    }
                }
            }
        }
        List<Entry> sorted = new ArrayList<>(history.entries);
        Collections.sort(sorted, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Long.compare(b.lastUsed, a.lastUsed);
            }
        });
        List<AddOnGroup> emojis = new ArrayList<>(sorted.size());
        for (Entry entry : sorted) {
            AddOnGroup own = AnalyticsHolder.findEmoji(entry.emoji.text);
            emojis.add(own != null ? own : entry.emoji);
        }
        return emojis;
    }

    public static class Entry {
        public final AddOnGroup emoji;
        public final long lastUsed;

        public Entry(AddOnGroup emoji, long lastUsed) {
            this.emoji = emoji;
            this.lastUsed = lastUsed;
        }
    }

    public static class History {
        public final List<Entry> entries = new ArrayList<>();

        /**
         * Puts the emoji first (dropping its older entry) and drops the oldest beyond 40.
         */
        public void add(AddOnGroup emoji, long lastUsed) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                if (entries.get(i).emoji.text.equals(emoji.text)) {
                    entries.remove(i);
                }
            }
            entries.add(0, new Entry(emoji, lastUsed));
            if (entries.size() > MAX_RECENTS) {
                entries.remove(MAX_RECENTS);
            }
        }

        public int size() {
            return entries.size();
        }
    }
}
