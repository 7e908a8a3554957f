package model;

/** A tile of a settings menu: its label, icon, background drawable and the id its click handler switches on. */
public class ThemeItem {
    public String label;
    public int iconRes;
    public int backgroundRes;
    public String id;

    public ThemeItem(String label, int iconRes, int backgroundRes, String id) {
        this.label = label;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.id = id;
    }
}
