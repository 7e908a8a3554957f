package model;

/**
 * An installed sticker pack, one row of the sticker table: its stickers are the ids
 * firstSticker.id to firstSticker.id + count - 1, all of firstSticker's type.
 */
public class StickerPack {
    public RecentSticker firstSticker;
    public int storeId;
    public int count;
    public String title;
    public boolean visible;
    public int toId;
}
