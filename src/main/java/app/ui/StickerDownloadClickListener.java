/*
 * Opens the dialog for one emoji pack tapped in EmojiAdapter. It fills in the pack's name, size
 * and thumbnail and shows Completed, with the icon hidden, when the fragment's database already
 * has the pack. It then fetches the pack's list as a JSON array for the dialog's RecyclerView
 * through an EmojiListLoadListener, while a failure only reaches ProgressHideListener. The
 * download button and close icon get their listeners after the dialog is shown.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.ui.ActionClickListener;
import app.keyboard.ui.EmojiListLoadListener;
import app.keyboard.ui.EmojiPackDownloadListener;
import app.keyboard.ui.ProgressHideListener;
import app.keyboard.ui.StickerShopFragment2;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.net.ServerUrls;
import model.RemoteItem;

public final class StickerDownloadClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    /**
     * An index into adapter.items, set when the card was bound.
     */
    public final int position;

    public StickerDownloadClickListener(EmojiAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EmojiAdapter emojiAdapter = this.adapter;
        int i = this.position;
        EmojiAdapter.EmojiClickListener emojiClickListener = emojiAdapter.listener;
        RemoteItem wallpaper = emojiAdapter.items.get(i);
        // EmojiAdapter's listener must be a StickerShopFragment2.StickerShopHost; its fragment
        // gives the context, the stickers list, the database, the request and the queue used here.
        StickerShopFragment2.StickerShopHost host = (StickerShopFragment2.StickerShopHost) emojiClickListener;
        // The shared stickers list is emptied on each tap, before the request for the new pack
        // starts.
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
        // The check uses the id as a string, so id 12 is looked up as "12".
        boolean checkpack = host.fragment.database.hasEmojiPack(String.valueOf(wallpaper.id));
        downloadtext.setText(checkpack ? "Completed" : "Download");
        downloadicon.setVisibility(checkpack ? View.GONE : View.VISIBLE);
        texttitle.setText(wallpaper.name);
        size.setText("Size - " + wallpaper.size);
        int id = wallpaper.id;
        // Id 12 gives the path /e/12/12.json, which ServerUrls.resolve turns into the address
        // requested.
        String stickerUrl = "https://packs.example/e/" + id + "/" + id + ".json";

        // Both listeners below receive this bar, and ProgressHideListener hides it on error.
        progressBar.setVisibility(View.VISIBLE);
        host.fragment.request = new JsonArrayRequest(ServerUrls.resolve(stickerUrl),
                new EmojiListLoadListener(host,recyclerviewid,progressBar),
                new ProgressHideListener(progressBar));
        StickerShopFragment2 fragment =   host.fragment;
        // The request goes on the fragment's queue, the app's shared one that its load set; a queue
        // is made only when there is none. The request is also kept on the fragment as request.
        if (fragment.requestQueue == null) {
            fragment.requestQueue = Volley.newRequestQueue(fragment.getContext());
        }
        fragment.requestQueue.add(fragment.request);
        dialog.show();

        // EmojiPackDownloadListener gets the host, the pack and this dialog.
        download.setOnClickListener(new EmojiPackDownloadListener(host, wallpaper, dialog));
        txtClose.setOnClickListener(new ActionClickListener(dialog, 0));
    }
}
