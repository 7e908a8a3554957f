package app.keyboard.options;

/**
 * A built-in emoji pack row of the emoji settings: the id the "emoji" pref takes, title and
 * description.
 */
public class EmojiOption {
    public final CharSequence id;
    public final CharSequence title;
    public final CharSequence description;

    public EmojiOption(CharSequence id, CharSequence title, CharSequence description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }
}
