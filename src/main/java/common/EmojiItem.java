package common;

/**
 * An emoji with its display name, as offered for the pop text.
 */
public class EmojiItem {
    public final String name;
    public final String emoji;

    public EmojiItem(String name, String emoji) {
        this.name = name;
        this.emoji = emoji;
    }
}
