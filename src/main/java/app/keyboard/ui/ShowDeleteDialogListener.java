/*
 * Opens a translucent confirmation dialog for deleting one saved wallpaper. The confirm button
 * gets a WallpaperDeleteListener bound to the same adapter, wallpaper and dialog, and that
 * listener dismisses the dialog after deleting. The cancel button gets a DialogDismissListener.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Objects;

import wallpapers.WallpaperItem;

public final class ShowDeleteDialogListener implements View.OnClickListener {
    public final WallpaperFragment2.WallpaperAdapter host;
    public final WallpaperItem wallpaper;

    public ShowDeleteDialogListener(WallpaperFragment2.WallpaperAdapter host, WallpaperItem wallpaper) {
        this.host = host;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFragment2.WallpaperAdapter host = this.host;
        WallpaperItem wallpaper = this.wallpaper;
        Objects.requireNonNull(host);
        Dialog dialog = new Dialog(host.fragment.getContext(), R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.chackdlod2);
        TextView btn_submit = dialog.findViewById(R.id.btn_submit);
        TextView cancel = dialog.findViewById(R.id.cancel);
        ((TextView) dialog.findViewById(R.id.des)).setText("\u0641\u0627\u06cc\u0644\u06d5\u06a9\u06d5 \u062f\u06d5\u0633\u0695\u06cc\u062a\u06d5\u0648\u06d5\u061f");
        btn_submit.setOnClickListener(new WallpaperDeleteListener(host, wallpaper, dialog));
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        // Cancelable, so the back key also closes the dialog without deleting anything.
        dialog.setCancelable(true);
        dialog.show();
    }
}
