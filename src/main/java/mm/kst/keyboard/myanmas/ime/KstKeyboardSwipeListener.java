/*
 * Turns swipe gestures into key codes read from the app config and plays swipe feedback before
 * dispatching them. Up, down, tap and release codes go to onKeyProcessed as a one-code key press.
 * Left and right codes go to the SwipeActionHandler built in onCreate. The key set through
 * setCurrentCode picks special cases: -5 forces -7 for horizontal swipes, and 32, the space
 * character, switches to the space-specific codes. A code of 0 dispatches nothing, but the
 * feedback still plays.
 */
package mm.kst.keyboard.myanmas.ime;

import keyboard.engine.core.base.AppConfig;
import keyboard.engine.core.base.SwipeActionHandler;
import keyboard.engine.core.base.feedback.SwipeFeedback;

import mm.kst.keyboard.myanmas.KApp;

public abstract class KstKeyboardSwipeListener extends KstKeyboardPopText {

    /**
     * Set by setCurrentCode; only the release and horizontal swipe handlers read it.
     */
    public int currentCode;
    /**
     * Built in onCreate, which must run before any left or right swipe yields a nonzero code.
     */
    public SwipeActionHandler swipeHandler;

    @Override
    public void setCurrentCode(int code) {
        currentCode = code;
    }

    @Override
    public void onSwipeUp() {
        int code = ((AppConfig)config).swipeUpCode;
        SwipeFeedback.onVerticalSwipe();
        if (code != 0) onKeyProcessed(code, null, -1, new int[] {code}, false);
    }

    @Override
    public void onSwipeDown() {
        int code = ((AppConfig)config).swipeDownCode;
        SwipeFeedback.onVerticalSwipe();
        if (code != 0) onKeyProcessed(code, null, -1, new int[] {code}, false);
    }

    @Override
    public void onSwipeRelease() {
        // A release over 32, the space character, uses the space-specific code; every other key
        // uses the general release code.
        int code = currentCode == 32 ? ((AppConfig)config).spaceSwipeReleaseCode : ((AppConfig)config).swipeReleaseCode;
        SwipeFeedback.onSwipe();
        if (code != 0) onKeyProcessed(code, null, -1, new int[] {code}, false);

    }

    @Override
    public void onSwipeLeft(boolean stopHandled) {
        // Checked in order: -5 wins over everything, then 32, and only then does stopHandled
        // choose between the two general left codes.
        int code = currentCode == -5 ? -7 :
                currentCode == 32 ? ((AppConfig)config).spaceSwipeLeftCode :
                        stopHandled ? ((AppConfig)config).swipeLeftStopHandledCode : ((AppConfig)config).swipeLeftCode;
        SwipeFeedback.onSwipe();
        // Unlike up, down, tap and release, horizontal swipes go through swipeHandler together
        // with their direction.
        if (code != 0) swipeHandler.handle(SwipeActionHandler.Direction.SwipeLeft, code);
    }

    @Override
    public void onSwipeRight(boolean stopHandled) {
        int code = currentCode == -5 ? -7 :
                currentCode == 32 ? ((AppConfig)config).spaceSwipeRightCode :
                        stopHandled ? ((AppConfig)config).swipeRightStopHandledCode : ((AppConfig)config).swipeRightCode;
        SwipeFeedback.onSwipe();
        if (code != 0) swipeHandler.handle(SwipeActionHandler.Direction.SwipeRight, code);
    }

    @Override
    public void onSwipeTap() {
        int code = ((AppConfig)config).swipeTapCode;
        SwipeFeedback.onSwipe();
        if (code != 0) onKeyProcessed(code, null, -1, new int[] {code}, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        swipeHandler = new SwipeActionHandler(this);
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, swipeHandler is taken off the config's listeners list.
        super.onDestroy();

        ((AppConfig)KApp.config).listeners.remove(swipeHandler);
    }
}
