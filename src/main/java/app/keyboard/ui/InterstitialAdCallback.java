/*
 * Handles the result of an interstitial ad load for the stored activity, working through
 * AdLoader's static fields. When the load succeeds it shows the ad at once, restarts a 50-second
 * AdCountdownTimer, sets adLoaded to 1 and dismisses the loading dialog if it is showing. When the
 * load fails it sets adLoaded to 0 and dismisses the same dialog. The countdown's onFinish later
 * puts adLoaded back to 0.
 */
package app.keyboard.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    public InterstitialAdCallback(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        InterstitialAd mInterstitialAd = ad;

        mInterstitialAd.show(activity);

        if (AdLoader.timer != null) {
            AdLoader.timer.cancel();
        }
        // The timer runs 50000 ms with 50 ms ticks. Cancelling the previous timer first keeps an
        // older one from finishing early and setting adLoaded back to 0 while the new countdown is
        // still running.
        AdLoader.timer = new AdCountdownTimer(50000, 50);

        AdLoader.timer.start();

        AdLoader.adLoaded = 1;
        if (AdLoader.dialog != null) {
            if (AdLoader.dialog.isShowing()) {
                AdLoader.dialog.dismiss();
            }
        }


        mInterstitialAd.setFullScreenContentCallback(new AdShownCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        AdLoader.adLoaded = 0;
        if (AdLoader.dialog != null) {
            if (AdLoader.dialog.isShowing()) {
                AdLoader.dialog.dismiss();
            }
        }
    }
}
