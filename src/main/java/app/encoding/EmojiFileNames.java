package app.encoding;

/**
 * File names of an emoji pack's sheets: the pack prefix, the sheet index and the extension, e.g.
 * "ios_" + 3 + ".png".
 */
public final class EmojiFileNames {

    private EmojiFileNames() {
    }

    public static String build(String pack, int index, String extension) {
        return pack + index + extension;
    }
}
