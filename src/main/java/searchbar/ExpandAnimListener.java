package searchbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import mm.kst.keyboard.myanmar.kstui.view.SearchBarView;

/**
 * Keeps the search pill's state while it expands: 2 while running, 1 at the end.
 */
public final class ExpandAnimListener extends AnimatorListenerAdapter {
    public final SearchBarView view;

    public ExpandAnimListener(SearchBarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.expandedState = 2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.expandedState = 1;
    }
}
