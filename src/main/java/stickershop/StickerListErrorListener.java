/*
 * On a failed sticker list request, swaps the loading bar for an error state: retry button, status
 * image and red status text.
 */
package stickershop;

import android.graphics.Color;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.keyboard.ui.StickerShopFragment;

/** When the sticker shop list fails to load, shows the retry button and a network error. */
public final class StickerListErrorListener implements Response.ErrorListener {
    public final StickerShopFragment fragment;

    public StickerListErrorListener(StickerShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every view field of the fragment must already exist, since each is used without a null
        // check.
        fragment.retryButton.setVisibility(View.VISIBLE);
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.statusText.setVisibility(View.VISIBLE);
        fragment.statusImage.setVisibility(View.VISIBLE);
        fragment.statusText.setTextColor(Color.RED);
        fragment.statusText.setText("Network Error...");
    }
}
