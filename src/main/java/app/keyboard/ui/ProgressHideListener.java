/*
 * Volley error listener that sets the given progress bar to GONE when a request fails, so a failed
 * load no longer shows its spinner.
 */
package app.keyboard.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;

import com.android.volley.Response;

public final class ProgressHideListener implements Response.ErrorListener {

    public final ProgressBar progressBar;

    public ProgressHideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.progressBar.setVisibility(View.GONE);
    }
}
