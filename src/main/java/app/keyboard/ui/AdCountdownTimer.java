/*
 * Counts down without doing anything on each tick, and when the time runs out it resets
 * AdLoader.adLoaded to 0.
 */
package app.keyboard.ui;

import android.os.CountDownTimer;

public class AdCountdownTimer extends CountDownTimer {
    public AdCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        AdLoader.adLoaded = 0;
    }

}
