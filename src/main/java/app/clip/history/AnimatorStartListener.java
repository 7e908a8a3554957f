/*
 * Starts a row's collapse animator when the background fade ends, but only if the shared
 * one-element cancelled flag is still true; an undo touch clears that flag during the fade.
 */
package app.clip.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class AnimatorStartListener extends AnimatorListenerAdapter {
	public final boolean[] cancelled;
	public final ValueAnimator heightAnimator;

	public AnimatorStartListener(SwipeDismissTouchListener owner, boolean[] cancelled, ValueAnimator heightAnimator) {
		this.cancelled = cancelled;
		this.heightAnimator = heightAnimator;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (cancelled[0]) {
			heightAnimator.start();
		}
	}
}
