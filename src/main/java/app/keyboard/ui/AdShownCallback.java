/*
 * InterstitialAdCallback.onAdLoaded attaches this callback to the interstitial it has just shown.
 * Dismissal and failure to show do nothing here, so AdLoader's flag, timer and dialog are left as
 * they are by these events.
 */
package app.keyboard.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only onAdShowedFullScreenContent() does anything, logging the show; the constructor argument is dropped.
 */
public class AdShownCallback extends FullScreenContentCallback {

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public AdShownCallback(InterstitialAdCallback interstitialAdCallback) {
    }
}
