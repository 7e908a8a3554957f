/*
 * On a Volley error for the wallpaper request, hides the progress bar of LatestWallpaperFragment
 * and leaves the rest of its view as it is.
 */
package app.keyboard.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WallpaperErrorListener implements Response.ErrorListener {
    public final LatestWallpaperFragment owner;
    public WallpaperErrorListener(LatestWallpaperFragment owner) {
        this.owner = owner;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.progressBar.setVisibility(View.GONE);
    }
}
