/*
 * A Volley listener that appends each feed entry to the fragment's shared wallpapers list as a
 * Wallpaper. It then hides the fragment's progress bar and gives the recycler view a new
 * CategoryAdapter over the whole list.
 */
package listeners;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.keyboard.ui.LatestWallpaperFragment;
import app.ui.CategoryAdapter;
import model.Wallpaper;

/**
 * Fills a wallpaper feed ([{name, size, img}]) into LatestWallpaperFragment's list and shows it
 * through a CategoryAdapter.
 */
public final class ResponseListener implements Response.Listener<JSONArray> {
    public final LatestWallpaperFragment fragment;

    public ResponseListener(LatestWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject item = response.getJSONObject(i);
                fragment.wallpapers.add(new Wallpaper(item.getString("name"), item.getString("size"), item.getString("img")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        fragment.progressBar.setVisibility(View.GONE);
        // While the fragment is detached, getActivity is null: the list still grows, but no
        // adapter is set.
        if (fragment.getActivity() != null) {
            fragment.recyclerView.setAdapter(new CategoryAdapter(fragment.getActivity(), fragment.getContext(), fragment.wallpapers));
        }
    }
}
