package model;

/** A wallpaper offered by the wallpaper store: its name, size text and image URL. */
public class Wallpaper {
    public String name;
    public String size;
    public String imageUrl;

    public Wallpaper(String name, String size, String imageUrl) {
        this.name = name;
        this.size = size;
        this.imageUrl = imageUrl;
    }
}
