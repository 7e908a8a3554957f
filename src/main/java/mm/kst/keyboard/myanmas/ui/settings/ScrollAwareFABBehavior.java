package mm.kst.keyboard.myanmas.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Behavior that hides a {@link FloatingActionButton} while the content is scrolled down and
 * shows it again when the content is scrolled up.
 */
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior {

    /**
     * This two-argument constructor lets a layout declare the behavior by class name.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {}

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target, int nestedScrollAxes) {
        FloatingActionButton fab = (FloatingActionButton) child;
        // Accepts every nested scroll on any axis; onNestedScroll reacts only to vertical
        // movement.
        return canStartNestedScroll();
    }

    public boolean canStartNestedScroll(){
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        FloatingActionButton fab = (FloatingActionButton) child;
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The visibility checks skip repeat calls while scrolling continues in one direction. A
        // consumed dy of zero changes nothing.
        if (dyConsumed > 0
                && fab.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton button) {
                    super.onHidden(button);
                    // Stay INVISIBLE rather than GONE so nested scroll events keep arriving.
                    button.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0
                && fab.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            fab.show();
        }
    }
}
