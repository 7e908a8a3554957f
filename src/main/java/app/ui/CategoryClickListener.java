/*
 * Opens a preview dialog for one wallpaper category when its card is tapped. The image is loaded
 * with Picasso from ServerUrls.resolve of the item's imageUrl, the cancel button closes the
 * dialog, and the download button gets a CategoryDownloadClickListener holding the same adapter,
 * dialog and index.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import app.net.ServerUrls;

import java.util.Objects;

import app.keyboard.ui.DismissDialogListener;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    /**
     * An index into adapter.items, already cleared of ad rows by CategoryAdapter.onBindViewHolder.
     */
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter categoryAdapter = this.adapter;
        int i = this.position;

        // Throws NullPointerException at once if the listener was built without an adapter.
        Objects.requireNonNull(categoryAdapter);

        Dialog dialog = new Dialog(categoryAdapter.context, com.JKeyBoard.kurdish.languge.R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(com.JKeyBoard.kurdish.languge.R.layout.wp_dialog);

        Button cancel = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.c);
        Button download = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.a);
        RoundedImageView roundedImageView = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.asd);

        Picasso.get().load(ServerUrls.resolve(categoryAdapter.items.get(i).imageUrl)).into(roundedImageView, null);

        cancel.setOnClickListener(new DismissDialogListener(dialog, 1));
        download.setOnClickListener(new CategoryDownloadClickListener(categoryAdapter, dialog, i));
        // Shown only after both buttons have their listeners.
        dialog.show();
    }
}
