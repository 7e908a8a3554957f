/*
 * Handles the sticker list reply. The img string of each JSON object becomes a StickerItem
 * appended to the owning fragment's stickers list. The list is then shown in a three-column grid
 * and the progress bar is hidden.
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

import app.ui.ThumbAdapter2;
import com.android.volley.Response;

import model.StickerItem;

public final class StickerResponseListener implements Response.Listener {
    public final StickerShopFragment.StickerDownloadItemHolder holder;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public StickerResponseListener(StickerShopFragment.StickerDownloadItemHolder holder, RecyclerView recyclerView, ProgressBar progressBar) {
        this.holder = holder;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onResponse(Object object) {
        StickerShopFragment.StickerDownloadItemHolder holder = this.holder;
        RecyclerView recyclerView = this.recyclerView;
        ProgressBar progressBar = this.progressBar;
        // The reply must be a JSONArray; the cast fails on any other type.
        JSONArray array = (JSONArray)object;
        Objects.requireNonNull(holder);
        for (int i = 0;i < array.length();i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                StickerItem sticker = new StickerItem();
                sticker.imageUrl = obj.getString("img");
                holder.fragment.stickers.add(sticker);
            } catch (JSONException error) {
                error.printStackTrace();
            }
        }
        // A new adapter is built on every reply, and earlier items stay in the list because it is
        // appended to and never cleared here.
        ThumbAdapter2 adapter = new ThumbAdapter2(holder.fragment.getContext(), holder.fragment.stickers);
        recyclerView.setLayoutManager(new GridLayoutManager(holder.fragment.getContext(), 3));
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }
}
