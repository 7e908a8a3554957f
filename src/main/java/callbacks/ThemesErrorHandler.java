package callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.keyboard.ui.ThemesFragment;

/** When the themes list fails to load, hides the themes store's progress bar. */
public final class ThemesErrorHandler implements Response.ErrorListener {
    public final ThemesFragment fragment;

    public ThemesErrorHandler(ThemesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
