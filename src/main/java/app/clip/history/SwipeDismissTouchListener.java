/*
 * Turns horizontal swipes on RecyclerView rows into dismissals. handleTouchEvent, fed by both
 * item-touch hooks, finds the row under a touch-down, tracks velocity, and slides the row's
 * foreground view with the finger while fading in its background view. On release, a drag past
 * half the width or a fast enough horizontal fling slides the foreground fully off; otherwise it
 * slides back. The background then fades out over two seconds, during which a touch on it undoes
 * the dismissal; if not undone, the row collapses and DismissFinishListener reports the batch once
 * pendingCount reaches zero. Gesture state lives in public fields shared with those helper
 * listeners.
 */
package app.clip.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissTouchListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final DismissCallbacks callbacks;
    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final int foregroundViewId;
    public final int backgroundViewId;
    /**
     * Non-null only between a touch-down on a row and its release or cancel; the other branches
     * read it as the sign that a gesture is tracked.
     */
    public VelocityTracker velocityTracker;
    public float downX;
    public float downY;
    public float deltaX;
    public boolean swiping;
    public boolean scrolling;
    public int downPosition;
    public View downView;
    public View backgroundView;
    public View foregroundView;
    /**
     * Starts below 2 so the first event reads the list width; a list measured 0 or 1 wide is read
     * again on the next event.
     */
    public int viewWidth = 1;
    /**
     * Signed touchSlop subtracted from the translation, so the row moves from where swiping began
     * instead of jumping by the slop.
     */
    public int slopOffset;
    public final List<PendingDismiss> pendingDismisses = new ArrayList<>();
    /**
     * Rows whose dismiss slide has started but whose batch is unfinished; undo lowers it and
     * DismissFinishListener acts when it reaches zero.
     */
    public int pendingCount = 0;

    public interface DismissCallbacks {
        boolean canDismiss(int position);
        void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions);
    }

    /**
     * @param recyclerView The RecyclerView whose items should be dismissable
     * @param foregroundViewId The id of the view within the item that should be translated on swipe
     * @param backgroundViewId The id of the view within the item that should be revealed and faded on swipe
     * @param callbacks The callback to trigger when the user has indicated that she would like to dismiss one
     *                 or more list item views.
     */

    public SwipeDismissTouchListener(RecyclerView recyclerView, int foregroundViewId, int backgroundViewId, DismissCallbacks callbacks) {
        this.foregroundViewId = foregroundViewId;
        this.backgroundViewId = backgroundViewId;
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the platform minimum, so only quick flicks count as flings; slower
        // releases must pass half the width.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        // setOnScrollListener replaces any scroll listener already set on the list.
        recyclerView.setOnScrollListener(new ScrollStateListener(this));
    }

    /**
     * Returns true only for a move while swiping, which claims the gesture; every other case
     * returns false.
     */
    public final boolean handleTouchEvent(MotionEvent motionEvent) {
        if (viewWidth < 2) {
            viewWidth = recyclerView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Disallow touch while scrolling to prevent erroneous swipe from firing.
                if (scrolling) {
                    return false;
                }
                int[] location = new int[2];
                Rect hitRect = new Rect();
                int childCount = recyclerView.getChildCount();
                recyclerView.getLocationOnScreen(location);
                // Converts the raw screen point to list coordinates, since child hit rects are
                // relative to the list.
                int x = ((int) motionEvent.getRawX()) - location[0];
                int y = ((int) motionEvent.getRawY()) - location[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = recyclerView.getChildAt(i);
                    child.getHitRect(hitRect);

                    if (hitRect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }

                if (downView != null) {
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    // May be NO_POSITION; the release branch checks this before dismissing.
                    downPosition = recyclerView.getChildPosition(downView);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                    foregroundView = downView.findViewById(foregroundViewId);
                }
                // Returns false on down so the list still gets the touch for its own handling.
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Units of 1000 give pixels per second, the same units as the fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // With a 1080-pixel list, a drag over 540 pixels dismisses toward its direction
                // whatever the speed.
                if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && swiping) {
                    // A fling dismisses only when it runs the same way as the net drag, so
                    // flicking back toward the start keeps the row.
                    dismiss = velocityX < 0 == deltaX < 0;
                        dismissRight = velocityTracker.getXVelocity() > 0;
                }

                // The row slides back unless its position is still valid and the callbacks allow
                // dismissing it.
                if (dismiss && downPosition != RecyclerView.NO_POSITION && callbacks.canDismiss(downPosition)) {
                    // Copies are kept because the fields are reset at the end of this branch, long
                    // before the animations finish.
                    final View dismissView = downView;
                    final int dismissPosition = downPosition;
                    // Counted when the slide starts, so a finishing batch waits for every row
                    // already leaving.
                    ++pendingCount;
                    // backgroundView is set here, since dismissal needs swiping and the first
                    // swiping move assigns it.
                    backgroundView.animate().alpha(1).setDuration(100);
                    foregroundView.animate().translationX(dismissRight ? viewWidth : -viewWidth).setDuration(100).setListener(
                            new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    final View bgView = dismissView.findViewById(backgroundViewId);
                                    final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
                                    final int originalHeight = dismissView.getHeight();
                                    // One-element array shared by the fade and undo listeners, so
                                    // an undo touch can stop the collapse from starting.
                                    final boolean[] cancelled = {true};

                                    // Shrinks from the measured height to 1 pixel over 100 ms once
                                    // started.
                                    ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(100);
                                    animator.addListener(new DismissFinishListener(SwipeDismissTouchListener.this, originalHeight));
                                    animator.addUpdateListener(new HeightUpdateListener(SwipeDismissTouchListener.this, lp, dismissView));
                                    PendingDismiss pendingDismiss = new PendingDismiss(dismissPosition, dismissView);
                                    pendingDismisses.add(pendingDismiss);

                                    // The two-second fade is the undo window; when it ends with
                                    // the flag still true, the collapse starts.
                                    bgView.animate().alpha(0).setDuration(2000).setListener(new AnimatorStartListener(SwipeDismissTouchListener.this, cancelled, animator));
                                    bgView.setOnTouchListener(new UndoTouchListener(SwipeDismissTouchListener.this, cancelled, pendingDismiss, bgView));
                                }
                            });
                } else {
                    foregroundView.animate().translationX(0).setDuration(100).setListener(null);
                }

                // Clears gesture state so the next touch-down starts from scratch.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                backgroundView = null;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Moves during a list drag, or without a tracked touch-down, are ignored.
                if (velocityTracker == null || scrolling) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;

                // Swiping starts when horizontal travel exceeds touchSlop and vertical travel is
                // under half of it; with slop 8 and a 20-pixel drag, vertical travel must stay
                // below 10.
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true;
                    slopOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                }

                if (swiping) {
                    if (backgroundView == null) {
                        backgroundView = downView.findViewById(backgroundViewId);
                        backgroundView.setVisibility(View.VISIBLE);
                    }
                    foregroundView.setTranslationX(deltaX - slopOffset);
                    // Works out to |deltaX| / viewWidth clamped to 0..1; a 270-pixel drag on a
                    // 1080-pixel list gives alpha 0.25.
                    backgroundView.setAlpha(1 - Math.max(0, Math.min(1, 1 - Math.abs(deltaX) / (float) viewWidth)));
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // Only a row that was being swiped has moved, so only then does it slide back.
                if (downView != null && swiping) {
                    foregroundView.animate().translationX(0).setDuration(100).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downY = 0;
                downView = null;
                downPosition = RecyclerView.NO_POSITION;
                swiping = false;
                backgroundView = null;
                break;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Returning true here makes the list send the rest of the gesture to onTouchEvent.
        return handleTouchEvent(motionEvent);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // The result is ignored because the gesture is already claimed.
        handleTouchEvent(motionEvent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent (boolean b) {}

    /**
     * compareTo orders by descending position, so positions 3 and 9 sort as 9, 3.
     */
    public class PendingDismiss implements Comparable {
        public int position;
        public View view;

        public PendingDismiss(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            PendingDismiss other = (PendingDismiss) o;
            return other.position - position;
        }
    }
}
