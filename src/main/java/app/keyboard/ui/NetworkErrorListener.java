/*
 * Volley invokes onErrorResponse when the request this listener was registered with fails. The
 * VolleyError is never read, so every kind of failure puts the fragment's views into the same
 * state with the same red message.
 */
package app.keyboard.ui;

import android.graphics.Color;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles a failed emoji list request: shows the retry button, status text and status image, and
 * hides the progress bar.
 */
public final  class NetworkErrorListener implements Response.ErrorListener {
    public final  StickerShopFragment2 fragment;

    @Override 
    public final  void onErrorResponse(VolleyError volleyError) {
        StickerShopFragment2 stickerShopFragment2 = this.fragment;
        // The retry button becomes visible and the progress bar is hidden, so no loading indicator
        // remains.
        stickerShopFragment2.retryButton.setVisibility(View.VISIBLE);
        stickerShopFragment2.progressBar.setVisibility(View.GONE);
        stickerShopFragment2.statusText.setVisibility(View.VISIBLE);
        stickerShopFragment2.statusImage.setVisibility(View.VISIBLE);
        stickerShopFragment2.statusText.setTextColor(Color.RED);
        stickerShopFragment2.statusText.setText("Network Error...");
    }

    public NetworkErrorListener(StickerShopFragment2 stickerShopFragment2) {
        this.fragment = stickerShopFragment2;
    }
}
