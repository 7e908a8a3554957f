/*
 * Turns the shop's JSON array into RemoteItem entries appended to the fragment's
 * stickerCategories, then gives the list view a new adapter over that list. The list is never
 * cleared here, so a second response adds to what is already there.
 */
package stickershop;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.keyboard.ui.StickerShopFragment;
import app.ui.AnimeAdapter;
import model.RemoteItem;

/**
 * Parses the sticker shop list ([{name, size, creator, id, img}]) into the fragment's
 * stickerCategories and shows it through an AnimeAdapter.
 */
public final class StickerListResponseListener implements Response.Listener<JSONArray> {
    public final StickerShopFragment fragment;

    public StickerListResponseListener(StickerShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        // An entry with a missing key or a wrong type is logged and skipped.
        for (int index = 0; index < response.length(); index++) {
            try {
                JSONObject object = response.getJSONObject(index);
                // All five reads come before the add, so a partly read entry never reaches the
                // list.
                RemoteItem pack = new RemoteItem();
                pack.name = object.getString("name");
                pack.size = object.getString("size");
                pack.creator = object.getString("creator");
                pack.id = object.getInt("id");
                pack.thumbnailUrl = object.getString("img");
                fragment.stickerCategories.add(pack);
                // The status views are hidden only once an entry parses. With an empty array, or
                // one where every entry fails, the loop changes nothing, and only the loading bar
                // below is hidden.
                fragment.statusImage.setVisibility(View.GONE);
                fragment.retryButton.setVisibility(View.GONE);
                fragment.loadingBar.setVisibility(View.GONE);
                fragment.statusText.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.loadingBar.setVisibility(View.GONE);
        // A fresh adapter is set even when nothing was added, so the list shows whatever
        // stickerCategories holds at this point.
        fragment.stickerList.setAdapter(new AnimeAdapter(fragment.getContext(), fragment.stickerCategories, fragment.stickerListener));
    }
}
