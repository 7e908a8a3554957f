package app.keyboard.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import network.HttpCallbacks;

/**
 * On a request error, hides the stored view. The view must be a ProgressBar, and the cast only
 * runs when an error arrives.
 */
public final class HideProgressListener implements HttpCallbacks.ErrorCallback, BottomNavigationView.b_2 {
    public final Object progressBar;

    public HideProgressListener(Object progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((ProgressBar) this.progressBar).setVisibility(View.GONE);
    }
}
