/*
 * Volley hands the parsed JSONArray to onResponse on the main thread, so the fragment's list and
 * views are changed from there. Each element becomes one RemoteItem, and the adapter is replaced
 * only after the loop.
 */
package app.keyboard.ui;

import android.view.View;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import app.ui.EmojiAdapter;
import model.RemoteItem;

/**
 * Parses the emoji pack JSON array into RemoteItem entries, appends them to fragment.packs, and
 * installs a new EmojiAdapter.
 */
public final  class ThemesLoadListener implements Response.Listener<JSONArray> {
    public final  StickerShopFragment2 fragment;

    @Override 
    public final  void onResponse(JSONArray obj) {
        StickerShopFragment2 stickerShopFragment2 = this.fragment;
        JSONArray jSONArray = obj;
        int defaultIndex = StickerShopFragment2.DEFAULT_INDEX;
        Objects.requireNonNull(stickerShopFragment2);
        // Elements are parsed one by one. A missing key or wrong type throws JSONException, which
        // is printed and skips only that element, so one bad entry doesn't lose the rest.
        for (int index = 0; index < jSONArray.length(); index++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(index);
                RemoteItem remotePack = new RemoteItem();
                remotePack.name = jSONObject.getString("name");
                remotePack.size = jSONObject.getString("size");
                remotePack.creator = jSONObject.getString("creator");
                remotePack.id = jSONObject.getInt("id");
                remotePack.thumbnailUrl = jSONObject.getString("img");
                stickerShopFragment2.packs.add(remotePack);
                // Status views are hidden only after an element parses. An empty array, or one
                // where every element fails, leaves them as they were.
                stickerShopFragment2.statusImage.setVisibility(View.GONE);
                stickerShopFragment2.retryButton.setVisibility(View.GONE);
                stickerShopFragment2.progressBar.setVisibility(View.GONE);
                stickerShopFragment2.statusText.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // packs is appended to and not cleared here, so the new adapter also shows items added by
        // earlier responses.
        EmojiAdapter gfAdapter = new EmojiAdapter(stickerShopFragment2.getContext(), stickerShopFragment2.packs, stickerShopFragment2.itemClickListener);
        stickerShopFragment2.recyclerView.setAdapter(gfAdapter);
    }

    public ThemesLoadListener(StickerShopFragment2 stickerShopFragment2) {
        this.fragment = stickerShopFragment2;
    }
}
