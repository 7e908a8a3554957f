package model;

/** A theme offered by the themes store: its name, size text, preview image URL and store link (dl). */
public class RemoteTheme {
    public String name;
    public String size;
    public String imageUrl;
    public String dl;

    public RemoteTheme(String name, String size, String imageUrl, String dl) {
        this.name = name;
        this.size = size;
        this.imageUrl = imageUrl;
        this.dl = dl;
    }
}
