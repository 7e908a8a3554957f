/*
 * Starts a prepared animation on one card view when run. ClipHistoryAdapter posts it with a delay
 * to stagger the cards' fade-ins.
 */
package app.clip.history;

import android.view.View;
import android.view.animation.Animation;

public class StartAnimationRunnable implements Runnable{

    final View view;
    final Animation animation;

    public StartAnimationRunnable(ClipHistoryAdapter adapter, View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
