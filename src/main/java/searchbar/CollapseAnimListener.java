package searchbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import mm.kst.keyboard.myanmar.kstui.view.SearchBarView;

/**
 * Keeps the search pill's state while it collapses: 3 while running, 4 at the end.
 */
public final class CollapseAnimListener extends AnimatorListenerAdapter {
    public final SearchBarView view;

    public CollapseAnimListener(SearchBarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.expandedState = 3;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.expandedState = 4;
    }
}
