package mm.kst.keyboard.myanmar.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    /**
     * Constructor used when the behavior is declared in a layout.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed hides the button and negative shows it; a zero value leaves it
        // unchanged.
        if (dyConsumed > 0) {
            // The visibility checks skip calling hide or show when the button is already in that
            // state.
            if (child.getVisibility() == View.VISIBLE) {
                // hide() leaves the button GONE, and CoordinatorLayout sends no nested scrolls to
                // GONE children, so it could never come back: keep it INVISIBLE instead.
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else if (dyConsumed < 0) {
            if (child.getVisibility() != View.VISIBLE) {
                child.show();
            }
        }
    }

    // React to nested scrolling in any direction
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        // Accepting every axis means onNestedScroll always fires, but only vertical movement is
        // acted on.
        return true;
    }
}
