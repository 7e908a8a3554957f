package app.keyboard.crop;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread cropped images are written on.
 */
public final class ImageExecutors {

    public static final ExecutorService io = Executors.newSingleThreadExecutor();
}
