package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.keyboard.ui.WallpaperFragment;

/** When the wallpaper index fails to load, hides the wallpaper store's progress bar. */
public final class HttpCallbacks implements Response.ErrorListener {
    public final WallpaperFragment fragment;

    public HttpCallbacks(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
