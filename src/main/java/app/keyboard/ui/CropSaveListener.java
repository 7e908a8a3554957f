/*
 * On a tap in the Crope screen, draws the crop view's selected area into a new bitmap and saves it
 * as a JPEG at quality 100 in the app's private "wallpaper" folder under a timestamped name. The
 * write runs as a BitmapSaveTask on the ImageExecutors.io pool; its completion is observed on the
 * main thread by a WallpaperSaveAction, whose subscription is kept in crope.subscriptions.
 */
package app.keyboard.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Future;

import app.keyboard.crop.BitmapSaveTask;
import app.keyboard.crop.CropDimensions;
import app.keyboard.crop.ImageExecutors;
import mm.kst.keyboard.myanmar.kstui.Crope;
import mm.kst.keyboard.myanmar.wallpaper.CropView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class CropSaveListener implements View.OnClickListener {
    public final Crope crope;

    public final void onClick(View view) {
        Crope crope = this.crope;
        int initialValue = Crope.initialValue;
        // The name is the local time to the second in yyyyMMdd_HHmmss form plus ".jpg", so two
        // saves within the same second get the same name.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        File internalStorageDir = new File(crope.getFilesDir(), "wallpaper");
        File createTempFile = new File(internalStorageDir, format);
        CropView cropView = crope.cropView;
        Bitmap.CompressFormat format2 = Bitmap.CompressFormat.JPEG;
        int compressQuality = 100;

        Objects.requireNonNull(cropView, "cropView == null");
        Objects.requireNonNull(format2, "format == null");

        // The bitmap stays null when the crop view holds no image, and that null is passed on to
        // the save task.
        Bitmap bitmap = null;
        if (cropView.bitmap != null) {
            Bitmap.Config config = cropView.bitmap.getConfig();
            // getConfig can return null for a bitmap whose format has no public config; ARGB_8888
            // is used then.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }

            CropDimensions dimensions = cropView.cropDimensions;
            int height = dimensions.height; //selected area h
            int width = dimensions.width;   //selected area w
            bitmap = Bitmap.createBitmap(width, height, config);   //new bitmap
            Canvas canvas = new Canvas(bitmap);
            // Shifts the canvas so that a crop rectangle centred between the view's right and
            // bottom edges lands at the bitmap's origin. With right 1080, bottom 1920 and a crop
            // of 800 by 600, the canvas moves by (-140, -660); integer division drops any odd half
            // pixel.
            canvas.translate(-((cropView.getRight() - width) / 2), -((cropView.getBottom() - height) / 2));
            cropView.drawCropped(canvas);
        }

        // submit with a null result gives a Future that yields null once the file has been
        // written.
        Future<?> future = ImageExecutors.io.submit(new BitmapSaveTask(createTempFile, bitmap, format2, compressQuality), null);   //for non-UI thread that saves to file
        // Observable.from waits on the Future's get; subscribeOn keeps that wait on an io thread,
        // and observeOn delivers the result on the main thread.
        Observable bitmapSaveTask = Observable.from(future)
                .subscribeOn(Schedulers.io())   //subscribe and Handle events asynchronously
                .observeOn(AndroidSchedulers.mainThread()); //observes result on Main or UI thread

        // The save action gets the file name so it can find the saved wallpaper after completion.
        crope.subscriptions.add(bitmapSaveTask.subscribe(new WallpaperSaveAction(crope, format)));
    }

    public CropSaveListener(Crope crope) {
        this.crope = crope;
    }
}
