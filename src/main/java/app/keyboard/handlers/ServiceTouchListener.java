package app.keyboard.handlers;

import android.content.Context;

import mm.kst.keyboard.myanmar.MainService;

/**
 * Horizontal swipes in either direction end the service through onDestroy. Vertical swipes, taps
 * and long press are consumed without any action.
 */
public class ServiceTouchListener extends GestureTouchListener {
    public final MainService service;

    public ServiceTouchListener(MainService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    protected boolean onLeftSwipe() {
        // Handle left swipe
        this.service.onDestroy();
        return true;
    }

    @Override
    protected boolean onRightSwipe() {
        // Handle right swipe
        this.service.onDestroy();
        return true;
    }

    /**
     * Returning true marks the fling as handled even though nothing happens.
     */
    @Override
    protected boolean onSwipeTop() {
        // Handle top swipe


        return true;
    }

    @Override
    protected boolean onSwipeDown() {
        // Handle down swipe


        return true;
    }

    @Override
    protected boolean onSingleTap() {
        // Handle single tap


        return true;
    }

    @Override
    protected boolean onDoubleTap() {
        // Handle double tap
        return true;
    }

    @Override
    protected void onLongPress() {
        // Handle long press


    }
}
