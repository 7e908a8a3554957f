/*
 * Handles a Volley JSON array response for the sticker shop. The "img" string of each element
 * becomes a StickerItem appended to the host fragment's stickers list. The list is then shown in
 * the given RecyclerView through a ThumbAdapter in a one-column grid, and the progress bar is
 * hidden.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.ui.ThumbAdapter;
import model.StickerItem;

public final class EmojiListLoadListener implements Response.Listener<JSONArray> {
    public final StickerShopFragment2.StickerShopHost host;
    public final RecyclerView recycler;
    public final ProgressBar progress;

    public EmojiListLoadListener(StickerShopFragment2.StickerShopHost host, RecyclerView recycler, ProgressBar progress) {
        this.host = host;
        this.recycler = recycler;
        this.progress = progress;
    }

    @Override
    public final void onResponse(JSONArray response) {
        StickerShopFragment2.StickerShopHost host = this.host;
        RecyclerView recycler = this.recycler;
        ProgressBar progress = this.progress;
        JSONArray res = response;
        Objects.requireNonNull(host);
        // An element that is not an object or has no "img" throws JSONException, which is logged
        // and skipped so the rest still load; for example, three elements with a bad second one
        // add two stickers.
        for (int i = 0; i < res.length(); i++) {
            try {
                JSONObject item_name = res.getJSONObject(i);
                StickerItem item_name2 = new StickerItem();
                item_name2.imageUrl = item_name.getString("img");
                // Items are appended to the existing list rather than replacing it, so a second
                // response adds to what the first one loaded.
                host.fragment.stickers.add(item_name2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ThumbAdapter themeAdapter = new ThumbAdapter(host.fragment.getContext(), host.fragment.stickers);
        recycler.setLayoutManager(new GridLayoutManager(host.fragment.getContext(), 1));
        recycler.setAdapter(themeAdapter);
        progress.setVisibility(View.GONE);
    }
}
