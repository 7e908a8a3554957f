/*
 * Starts the download chosen in a wallpaper preview dialog: it dismisses the dialog, calls
 * AdLoader.showAd with the adapter's activity, then runs a WallpaperDownloadTask on the item's
 * stored imageUrl.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.keyboard.ui.AdLoader;
import app.keyboard.ui.WallpaperDownloadTask;

public final class WallpaperDownloadClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public WallpaperDownloadClickListener(WallpaperAdapter adapter, Dialog dialog, int i) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter wallpaperAdapter = this.adapter;
        Dialog dialog = this.dialog;
        int i = this.position;

        Objects.requireNonNull(wallpaperAdapter);

        dialog.dismiss();
        // The ad comes before the task here, the reverse of the order in
        // CategoryDownloadClickListener.
        AdLoader.showAd(wallpaperAdapter.activity);
        new WallpaperDownloadTask(wallpaperAdapter.context).execute(wallpaperAdapter.items.get(i).imageUrl);
    }
}
