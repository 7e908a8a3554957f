/*
 * Resets the shared update-check flag when the update request fails, so the next connected check
 * in AppUtils queues the request again.
 */
package app.keyboard.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UpdateCheckErrorListener implements Response.ErrorListener {
    public static final UpdateCheckErrorListener instance = new UpdateCheckErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        AppUtils.updateCheckEnabled = true;
    }
}
