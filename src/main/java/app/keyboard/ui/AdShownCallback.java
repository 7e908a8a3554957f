package app.keyboard.ui;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Only c() does anything, logging the show; the constructor argument is dropped.
 */
public class AdShownCallback extends m1.h_2 {

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public void a() {
    }

    @Override
    public void b(@NonNull m1.a_2 adError) {
    }

    public AdShownCallback(InterstitialAdCallback interstitialAdCallback) {
    }
}
