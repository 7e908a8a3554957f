/*
 * Opens a preview dialog for a wallpaper card. The image comes from Picasso with the resolved
 * imageUrl, cancel is wired to DismissClickListener, and download to
 * WallpaperDownloadClickListener with the same adapter, dialog and index.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import app.net.ServerUrls;

import java.util.Objects;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    /**
     * A row position in WallpaperAdapter, which equals the item index.
     */
    public final int position;

    public WallpaperClickListener(WallpaperAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter wallpaperAdapter = this.adapter;
        int i = this.position;

        // Throws NullPointerException right away when the listener was built without an adapter.
        Objects.requireNonNull(wallpaperAdapter);

        Dialog dialog = new Dialog(wallpaperAdapter.context, com.JKeyBoard.kurdish.languge.R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(com.JKeyBoard.kurdish.languge.R.layout.wp_dialog);

        Button cancel = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.c);
        Button download = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.a);
        RoundedImageView roundedImageView = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.asd);

        Picasso.get().load(ServerUrls.resolve(wallpaperAdapter.items.get(i).imageUrl)).into(roundedImageView, null);

        cancel.setOnClickListener(new DismissClickListener(dialog));
        download.setOnClickListener(new WallpaperDownloadClickListener(wallpaperAdapter, dialog, i));
        // The dialog is shown only after both buttons have their listeners.
        dialog.show();
    }
}
