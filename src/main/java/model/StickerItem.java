package model;

/** One image of a pack preview in a shop dialog. */
public class StickerItem {
    public String imageUrl;
}
