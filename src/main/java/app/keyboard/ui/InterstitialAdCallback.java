package app.keyboard.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

public class InterstitialAdCallback extends v1.b_2 {
    public final Activity activity;

    public InterstitialAdCallback(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void b(@NonNull Object ad) {
        v1.a_2 mInterstitialAd = (v1.a_2) ad;

        mInterstitialAd.d(activity);

        // Cancel the old timer first, or its onFinish would clear adLoaded early.
        if (AdManager.timer != null) {
            AdManager.timer.cancel();
        }
        AdManager.timer = new AdCountdownTimer(50000, 50);

        AdManager.timer.start();

        AdManager.adLoaded = 1;
        if (AdManager.dialog != null) {
            if (AdManager.dialog.isShowing()) {
                AdManager.dialog.dismiss();
            }
        }


        mInterstitialAd.b(new AdShownCallback(this));
    }

    @Override
    public void a(@NonNull m1.i_2 adError) {
        AdManager.adLoaded = 0;
        if (AdManager.dialog != null) {
            if (AdManager.dialog.isShowing()) {
                AdManager.dialog.dismiss();
            }
        }
    }
}
