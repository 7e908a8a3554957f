/*
 * Finishes a batch of swipe dismissals when a collapse animation ends. Each ending decrements the
 * shared pendingCount, and only the one that brings it to zero acts. That one reports every
 * collected position, highest first, to the callbacks. It then restores each row's translation and
 * height so the views can be shown again, sends a cancel event to the list and empties the batch.
 */
package app.clip.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public class DismissFinishListener extends AnimatorListenerAdapter {
	public final SwipeDismissTouchListener owner;
	public final int targetHeight;

	public DismissFinishListener(SwipeDismissTouchListener owner, int targetHeight) {
		this.owner = owner;
		this.targetHeight = targetHeight;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only perform the following calculations once per transaction.
		if (--owner.pendingCount > 0) {
			return;
		} else {
			// Clamps the counter at zero so a count pushed below zero does not carry into the next
			// batch.
			owner.pendingCount = 0;
		}

		// If we get here, we can perform the calculations for all of the pendingDismisses stored at this point.
		Collections.sort(owner.pendingDismisses);

		// PendingDismiss sorts by descending position, so positions 2, 7, 4 arrive here as {7, 4,
		// 2}, the reverse-sorted order onDismiss is declared to take.
		int[] dismissPositions = new int[owner.pendingDismisses.size()];
		for (int i = owner.pendingDismisses.size() - 1; i >= 0; i--) {
			dismissPositions[i] = owner.pendingDismisses.get(i).position;
		}

		owner.callbacks.onDismiss(owner.recyclerView, dismissPositions);
		owner.downPosition = RecyclerView.NO_POSITION;

		// Reset view presentation
		for (SwipeDismissTouchListener.PendingDismiss pendingDismiss : owner.pendingDismisses) {
			pendingDismiss.view.findViewById(owner.foregroundViewId).setTranslationX(0);

			final ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
			// targetHeight is the height the row had before it collapsed, so each row gets its
			// full size back.
			lp.height = targetHeight;
			pendingDismiss.view.setLayoutParams(lp);
		}

		// Send a cancel event
		long time = SystemClock.uptimeMillis();
		MotionEvent cancelEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
		// Dispatching a cancel to the list ends any touch sequence that is still in progress.
		owner.recyclerView.dispatchTouchEvent(cancelEvent);

		owner.pendingDismisses.clear();
	}
}
