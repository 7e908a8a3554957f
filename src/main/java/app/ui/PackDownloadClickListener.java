/*
 * Opens the dialog for one sticker pack tapped in AnimeAdapter. It shows the pack's name, size and
 * thumbnail, shows Completed when the fragment's sticker adapter already has the pack, and asks
 * the server for the pack's sticker list as a JSON array. The response goes to a
 * StickerResponseListener given the dialog's RecyclerView and progress bar, while an error only
 * reaches HideProgressListener. The download button and close icon get their listeners once the
 * dialog is shown.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.handlers.TargetClickListener;

import app.keyboard.ui.StickerDownloadClickListener;
import app.keyboard.ui.StickerShopFragment;
import app.keyboard.ui.StickerShopFragment.StickerDownloadItemHolder;
import app.keyboard.ui.StickerResponseListener;
import app.keyboard.ui.HideProgressListener;

import app.net.ServerUrls;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import model.RemoteItem;

public final class PackDownloadClickListener implements View.OnClickListener {
    public final AnimeAdapter adapter;
    public final int position;

    public PackDownloadClickListener(AnimeAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AnimeAdapter animeAdapter = this.adapter;
        int i = this.position;
        AnimeAdapter.AnimeClickListener animeClickListener = animeAdapter.listener;
        RemoteItem wallpaper = animeAdapter.items.get(i);
        // The adapter's listener must be a StickerDownloadItemHolder; its fragment holds the
        // sticker list, the request and the queue used below.
        StickerDownloadItemHolder host = (StickerDownloadItemHolder) animeClickListener;
        host.fragment.stickers.clear();
        final Dialog dialog = new Dialog(host.fragment.getContext(), com.JKeyBoard.kurdish.languge.R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(com.JKeyBoard.kurdish.languge.R.layout.go_pro_dialog_layout);

        TextView texttitle = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.texttitle);
        TextView size = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.size);
        ImageView stickerimage = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.stickerimage);
        RecyclerView recyclerviewid = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.recyclerviewid);
        ProgressBar progressBar = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.progressBar);
        com.bumptech.glide.Glide.with(host.fragment.getContext()).load(ServerUrls.resolve(wallpaper.thumbnailUrl)).into(stickerimage);
        ImageView txtClose = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.txtClose);
        LinearLayout download = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.download);
        TextView downloadtext = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.downloadtext);
        ImageView downloadicon = dialog.findViewById(com.JKeyBoard.kurdish.languge.R.id.downloadicon);
        // The key checked is the pack id as a string, so id 12 is looked up as "12"; a found pack
        // shows Completed with the icon hidden.
        boolean checkpack = host.fragment.stickerAdapter.hasStickerPack(String.valueOf(wallpaper.id));
        downloadtext.setText(checkpack ? "Completed" : "Download");
        downloadicon.setVisibility(checkpack ? View.GONE : View.VISIBLE);
        texttitle.setText(wallpaper.name);
        size.setText("Size - " + wallpaper.size);
        int id = wallpaper.id;
        // The id appears twice in the path, so id 12 gives /s/12/12.json; ServerUrls.resolve is
        // then applied to the whole string.
        String stickerUrl = "https://packs.example/s/" + id + "/" + id + ".json";
        // Both listeners below are given this bar, and HideProgressListener hides it on error.
        progressBar.setVisibility(View.VISIBLE);
        host.fragment.stickerRequest = new JsonArrayRequest(ServerUrls.resolve(stickerUrl),
                new StickerResponseListener(host, recyclerviewid, progressBar),
                new HideProgressListener(progressBar));
        StickerShopFragment fragment = host.fragment;
        // The request goes on the fragment's queue, the app's shared one that loadStickers set; a
        // queue is made only when there is none. The request is also kept on the fragment as
        // stickerRequest.
        if (fragment.requestQueue == null) {
            fragment.requestQueue = Volley.newRequestQueue(fragment.getContext());
        }
        fragment.requestQueue.add(fragment.stickerRequest);
        dialog.show();

        // This is the StickerDownloadClickListener imported from app.keyboard.ui, taking host,
        // pack and dialog, not the one in this package.
        download.setOnClickListener(new StickerDownloadClickListener(host, wallpaper, dialog));
        txtClose.setOnClickListener(new TargetClickListener(dialog, 1));
    }
}
