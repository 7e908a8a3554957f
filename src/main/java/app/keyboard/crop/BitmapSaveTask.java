/*
 * Saves a bitmap as a Runnable, so the work can run off the calling thread. The file, format and
 * quality are fixed when the task is built, and run() writes them in one go.
 */
package app.keyboard.crop;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file in the given format and quality, making the file's folder first.
 */
public class BitmapSaveTask implements Runnable {

    public final File file;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapSaveTask(File file, Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        this.file = file;
        this.bitmap = bitmap;
        this.format = format;
        this.quality = quality;
    }

    @Override
    public void run() {
        // If the parent folders cannot be made, the next line's open fails with an IOException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            // run() cannot throw checked exceptions, so the failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
