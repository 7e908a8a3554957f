package input;

import state.InputStateUtils;

/**
 * Forgets what the last input was, so a new layout starts without the gesture state of the old.
 */
public final class InputState {

    private InputState() {
    }

    public static void reset() {
        InputStateUtils.lastInputState = 0;
    }
}
