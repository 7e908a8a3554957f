package android.support.media;

import java.io.IOException;

/**
 * Stands in for the support library's ExifInterface (com.android.support:exifinterface, not
 * served), with which Picasso reads the orientation of a file it loads: the platform's
 * ExifInterface.
 */
public class ExifInterface extends android.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
