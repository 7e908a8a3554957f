package util;

import android.content.Context;

import java.io.File;

/** Where an installed sticker's PNG image is kept: filesDir/png/<id>.png. */
public final class StickerFileResolver {

    private StickerFileResolver() {
    }

    public static File getStickerFile(Context context, int id) {
        return new File(new File(context.getFilesDir(), "png"), id + ".png");
    }
}
