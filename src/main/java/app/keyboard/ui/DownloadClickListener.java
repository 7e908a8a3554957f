/*
 * Handles the download button in a wallpaper dialog: it closes the dialog, then starts a
 * WallpaperDownloadTask for the image URL of the popular item that the host's slider currently
 * shows.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import model.Wallpaper;

public final class DownloadClickListener implements View.OnClickListener {
    public final WallpaperFragment host;
    public final Dialog dialog;

    public DownloadClickListener(WallpaperFragment host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragment host = this.host;
        Dialog dialog = this.dialog;
        int DEFAULT_INDEX = WallpaperFragment.DEFAULT_INDEX;
        Objects.requireNonNull(host);
        dialog.dismiss();
        WallpaperDownloadTask downloadTask = new WallpaperDownloadTask(host.getContext());
        // The slider's current position is used directly as an index into popularItems, so both
        // must hold the items in the same order.
        Wallpaper wallpaper = host.popularItems.get(host.slider.getCurrentPosition());
        downloadTask.execute(wallpaper.imageUrl);
    }
}
