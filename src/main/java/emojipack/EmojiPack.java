package emojipack;

/**
 * A downloaded emoji pack, one row of the emoji table: its shop id (1 Facebook, 2 iOS, 3 Twitter),
 * its name (the value the "emoji" pref takes) and the file prefix of its sheets in ".emoji".
 */
public class EmojiPack {
    public int id;
    public String name;
    public String filePrefix;

    public EmojiPack(int id, String name, String filePrefix) {
        this.id = id;
        this.name = name;
        this.filePrefix = filePrefix;
    }
}
