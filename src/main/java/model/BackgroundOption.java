package model;

/**
 * One tile of a background grid: the name stored when it is picked, and its colour (isColor) or
 * its drawable or colour resource id.
 */
public class BackgroundOption {

    public final String name;
    public final int value;
    public final boolean isColor;

    public BackgroundOption(String name, int value, boolean isColor) {
        this.name = name;
        this.value = value;
        this.isColor = isColor;
    }
}
