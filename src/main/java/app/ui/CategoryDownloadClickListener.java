/*
 * Starts the download of one category's image from the preview dialog: the dialog is dismissed, a
 * WallpaperDownloadTask runs on the item's stored imageUrl, and then AdLoader.showAd is called
 * with the adapter's activity.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.keyboard.ui.AdLoader;
import app.keyboard.ui.WallpaperDownloadTask;

public final class CategoryDownloadClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public CategoryDownloadClickListener(CategoryAdapter adapter, Dialog dialog, int i) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        Dialog dialog = this.dialog;
        int i = this.position;

        Objects.requireNonNull(categoryAdapter);

        // Dismissed first, so the dialog is gone before the task and the ad start.
        dialog.dismiss();
        new WallpaperDownloadTask(categoryAdapter.context).execute(categoryAdapter.items.get(i).imageUrl);
        AdLoader.showAd(categoryAdapter.activity);
    }
}
