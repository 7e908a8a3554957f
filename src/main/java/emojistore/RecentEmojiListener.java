package emojistore;

import androidx.annotation.NonNull;

import java.util.Collection;

import app.addon.AddOnGroup;

/**
 * The recently used emojis the emoji panel's first page shows, most recent first.
 */
public interface RecentEmojiListener {
    @NonNull
    Collection<AddOnGroup> getRecentEmojis();
}
