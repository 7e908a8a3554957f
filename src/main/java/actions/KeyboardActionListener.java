package actions;

import keyboards.KeyboardLayout;

/**
 * Receives what the keyboard view and the panels send: key presses and the view's gestures.
 */
public interface KeyboardActionListener {

    /**
     * A key press. key is null when the code does not come from a key of the layout.
     */
    void onKey(int primaryCode, KeyboardLayout.Key key, int multiTapIndex, int[] nearByKeyCodes, boolean fromUI);

    /**
     * The code of the key a gesture starts on, sent before the gesture call.
     */
    void setCurrentKey(int keyCode);

    void onSwipeUp();

    void onSwipeDown();

    void onSwipeLeft();

    void onSwipeRight();

    void onHoldKey(boolean directional);

    void onFlickKey(boolean directional);

    void onGesturePoint(int x, int y, long time);

    void onGestureEnd();
}
