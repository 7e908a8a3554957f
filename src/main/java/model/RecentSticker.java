package model;

/** A sticker by its global id and type (1 = PNG, 2 = GIF). */
public class RecentSticker {
    public int type;
    public int id;

    public RecentSticker(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
