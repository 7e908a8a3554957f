package app.keyboard.crop;

/**
 * The size of a crop view's viewport, the area a save keeps.
 */
public class CropDimensions {

    public int width;
    public int height;
}
