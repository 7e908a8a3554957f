/*
 * Makes a card view visible once its fade-in ends, undoing the INVISIBLE state that
 * ClipHistoryAdapter sets before animating, so the card stays shown afterwards. The start and
 * repeat callbacks do nothing.
 */
package app.clip.history;

import android.view.View;
import android.view.animation.Animation;

public class ViewVisibilityAnimationListener implements Animation.AnimationListener{

    final View view;

    public ViewVisibilityAnimationListener(ClipHistoryAdapter adapter, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
