/*
 * Applies each integer frame of a height animator to one row's layout params, so the row shrinks
 * frame by frame while the animator runs.
 */
package app.clip.history;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final ViewGroup.LayoutParams lp;
	public final View targetView;

	public HeightUpdateListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams lp, View targetView) {
		this.lp = lp;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		lp.height = (Integer) valueAnimator.getAnimatedValue();
		// Setting the params again requests a new layout; changing lp.height alone would not
		// resize the row.
		targetView.setLayoutParams(lp);
	}
}
