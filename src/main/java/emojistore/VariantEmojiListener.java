package emojistore;

import androidx.annotation.NonNull;

import app.addon.AddOnGroup;

/**
 * The variant (e.g. skin tone) last chosen for each emoji, which the emoji panel's pages show in
 * place of the base emoji.
 */
public interface VariantEmojiListener {
    @NonNull
    AddOnGroup getVariant(@NonNull AddOnGroup emoji);
}
