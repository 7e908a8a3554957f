/*
 * Handles the download button in a sticker pack dialog. If the fragment's adapter already has a
 * pack with the item's id, it only reports completion; otherwise it asks KService to fetch the
 * pack by id and shows a toast. The dialog is dismissed on either path, so it must not be null.
 */
package app.keyboard.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Locale;

import app.keyboard.ui.StickerShopFragment.StickerDownloadItemHolder;

import mm.kst.keyboard.myanmar.KService;

import model.RemoteItem;

public final class StickerDownloadClickListener implements View.OnClickListener {
    public final StickerDownloadItemHolder holder;
    public final RemoteItem item;
    public final Dialog dialog;

    public StickerDownloadClickListener(StickerDownloadItemHolder stickerDownloadItemHolder, RemoteItem remoteItem, Dialog dialog) {
        this.holder = stickerDownloadItemHolder;
        this.item = remoteItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StickerDownloadItemHolder itemHolder = this.holder;
        RemoteItem remoteItem = this.item;
        Dialog dialog = this.dialog;
        // Packs are looked up by the id turned into a string, so an id of 42 is checked as "42".
        if (itemHolder.fragment.stickerAdapter.hasStickerPack(String.valueOf(remoteItem.id))) {
            Toast.makeText(itemHolder.fragment.getContext(), "Download Completed", Toast.LENGTH_SHORT).show();
        } else {
            Context context = itemHolder.fragment.getContext();
            int id = remoteItem.id;
            int initialValue = KService.initialValue;
            Intent intent = new Intent(context, KService.class);
            // The service gets the FETCH action with an address built from the id in PARAM1; this
            // listener returns without waiting for it.
            intent.setAction("mm.kst.keyboard.myanmar.action.FETCH");
            intent.putExtra("mm.kst.keyboard.myanmar.extra.PARAM1",
                    String.format(Locale.getDefault(), "https://stickers.example/s/%d", id));
            context.startService(intent);
            Toast.makeText(itemHolder.fragment.getContext(), itemHolder.fragment.getActivity().getString(R.string.fetch_activity_toasts), Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
