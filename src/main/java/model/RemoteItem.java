package model;

/** A sticker or emoji pack offered by a shop list: name, size text, creator, pack id and thumbnail URL. */
public class RemoteItem {
    public String name;
    public String size;
    public String creator;
    public int id;
    public String thumbnailUrl;
}
