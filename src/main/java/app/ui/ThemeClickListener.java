/*
 * Opens the preview dialog for a theme card. AdLoader.showAd is called before the dialog is built.
 * The theme image is then loaded with Picasso from the resolved imageUrl, cancel gets a
 * FontSizeClickListener on the dialog, and download gets an EditorClickListener with the adapter,
 * the dialog and the index.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import app.net.ServerUrls;

import app.keyboard.ui.AdLoader;
import app.keyboard.ui.FontSizeClickListener;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    /**
     * The row position from ThemeAdapter.onBindViewHolder, which equals the item index because
     * that list has no ad rows.
     */
    public final int position;

    public ThemeClickListener(ThemeAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ThemeAdapter themeAdapter = this.adapter;
        int i = this.position;
        AdLoader.showAd(themeAdapter.activity);
        Dialog dialog = new Dialog(themeAdapter.context, com.JKeyBoard.kurdish.languge.R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(com.JKeyBoard.kurdish.languge.R.layout.wp_dialog);

        Button cancel = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.c);
        Button download = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.a);
        RoundedImageView roundedImageView = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.asd);

        Picasso.get().load(ServerUrls.resolve(themeAdapter.items.get(i).imageUrl)).into(roundedImageView, null);

        cancel.setOnClickListener(new FontSizeClickListener(dialog, 1));

        download.setOnClickListener(new EditorClickListener(themeAdapter, dialog, i));
        dialog.show();
    }
}
