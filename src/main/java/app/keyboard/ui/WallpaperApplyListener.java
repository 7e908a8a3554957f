/*
 * Applies a saved wallpaper to the keyboard preview when its row is tapped, unless that row was
 * already selected when it was bound. It shows an ad, makes this wallpaper the adapter's only
 * selected name and redraws the list. It then loads the image file from the app's "wallpaper"
 * folder as the preview's background and saves "color" as "Wallpaper" and "wpname" as the file
 * name.
 */
package app.keyboard.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.File;
import java.util.Objects;

import wallpapers.WallpaperItem;

public final class WallpaperApplyListener implements View.OnClickListener {
    public final WallpaperFragment2.WallpaperAdapter host;
    public final boolean selected;
    public final WallpaperItem wallpaper;

    public WallpaperApplyListener(WallpaperFragment2.WallpaperAdapter host, boolean selected, WallpaperItem wallpaper) {
        this.host = host;
        this.selected = selected;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragment2.WallpaperAdapter host = this.host;
        boolean selected = this.selected;
        WallpaperItem wallpaper = this.wallpaper;
        Objects.requireNonNull(host);
        if (!selected) {
            AdLoader.showAd(host.fragment.requireActivity());
            host.selectedWallpapers.clear();
            host.selectedWallpapers.add(wallpaper.name);
            host.fragment.wallpaperRecycler.getAdapter().notifyDataSetChanged();
            File folder = new File(host.fragment.getContext().getFilesDir(), "wallpaper");
            File myPath = new File(folder, wallpaper.name);
            // Uses the same folder and file name that WallpaperDeleteListener deletes from, so the
            // two must agree on where wallpapers are kept.
            BitmapDrawable d = new BitmapDrawable(host.fragment.getResources(), myPath.toString());
            host.fragment.keyboardView.setBackgroundDrawable(d);
            PrefsHelper.setPref("color", "Wallpaper", host.fragment.getContext());
            PrefsHelper.setPref("wpname", wallpaper.name, host.fragment.getContext());
        }
    }
}
