/*
 * Treats a touch on a dismissed row's fading background as an undo. On touch-down it clears the
 * shared cancelled flag so the collapse never starts, and it removes the row from the pending
 * batch and its count. It then plays a click, detaches itself and slides the foreground back into
 * place.
 */
package app.clip.history;

import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

public class UndoTouchListener implements View.OnTouchListener {
	public final SwipeDismissTouchListener owner;
	public final boolean[] cancelled;
	public final SwipeDismissTouchListener.PendingDismiss pendingDismiss;
	public final View targetView;

	public UndoTouchListener(SwipeDismissTouchListener owner, boolean[] cancelled, SwipeDismissTouchListener.PendingDismiss pendingDismiss, View targetView) {
		this.owner = owner;
		this.cancelled = cancelled;
		this.pendingDismiss = pendingDismiss;
		this.targetView = targetView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			cancelled[0] = false;
			// Lowered here because this row's collapse will never run, so its ending cannot lower
			// the count.
			owner.pendingCount--;
			owner.pendingDismisses.remove(pendingDismiss);

			targetView.playSoundEffect(SoundEffectConstants.CLICK);
			// Detaching keeps further touches on the background from undoing the same row twice.
			targetView.setOnTouchListener(null);
			// The card slides back over its fading background; left out, the row stays blank.
			pendingDismiss.view.findViewById(owner.foregroundViewId).animate().translationX(0).setDuration(100).setListener(null);
		}
		// Returns false, so the view's own touch handling still runs.
		return false;
	}
}
