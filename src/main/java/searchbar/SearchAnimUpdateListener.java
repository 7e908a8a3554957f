package searchbar;

import android.animation.ValueAnimator;

import mm.kst.keyboard.myanmar.kstui.view.SearchBarView;

/**
 * Drives the search pill's width: each animation step sets its text offset and redraws it.
 */
public final class SearchAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchBarView view;

    public SearchAnimUpdateListener(SearchBarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.textOffset = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
