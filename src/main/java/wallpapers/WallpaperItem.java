package wallpapers;

/**
 * A saved wallpaper: its row id in the wallpaper table and its file name under filesDir/wallpaper.
 */
public class WallpaperItem {

    public final int id;
    public final String name;

    public WallpaperItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
