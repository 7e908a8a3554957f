package app.keyboard.handlers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Routes each tap or fling to one overridable hook. The swipe hooks default to false, leaving
 * flings unconsumed.
 */
public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(Context context) {
        detector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are raw pixels and pixels per second, not scaled by screen density.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes onTouch consume ACTION_DOWN. Without it the view gets no later
            // move or up events, so no tap or fling is detected.
            return true;
        }

        /**
         * Fires only after the double-tap timeout passes without a second tap, so a double tap
         * never also triggers onSingleTap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Consume single tap
            onSingleTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consume double tap
            GestureTouchListener.this.onDoubleTap();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            GestureTouchListener.this.onLongPress();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float deltaX = e2.getX() - e1.getX();
            float deltaY = e2.getY() - e1.getY();
            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);

            // The dominant axis decides the direction. For example, dx 150, dy -80 and vx 500 is a
            // right swipe. Equal |dx| and |dy|, or a distance of exactly 100, matches neither
            // branch.
            if (absDeltaX > absDeltaY && absDeltaX > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (deltaX > 0) {
                    return onRightSwipe();
                } else {
                    return onLeftSwipe();
                }
            } else if (absDeltaY > absDeltaX && absDeltaY > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (deltaY > 0) {
                    return onSwipeDown();
                } else {
                    return onSwipeTop();
                }
            }

            return false;
        }
    }

    // Methods to be overridden in subclasses
    protected boolean onSingleTap() {
        return true; // Default behavior is to consume single tap
    }

    protected boolean onDoubleTap() {
        return true; // Default behavior is to consume double tap
    }

    protected void onLongPress() {
        // No action by default
    }

    protected boolean onRightSwipe() {
        return false; // Default behavior is to not consume right swipe
    }

    protected boolean onLeftSwipe() {
        return false; // Default behavior is to not consume left swipe
    }

    protected boolean onSwipeDown() {
        return false; // Default behavior is to not consume swipe down
    }

    protected boolean onSwipeTop() {
        return false; // Default behavior is to not consume swipe up
    }
}
