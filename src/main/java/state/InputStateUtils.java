package state;

/**
 * What the last input was: 13 after a gesture word, 0 after anything else.
 */
public final class InputStateUtils {

    public static int lastInputState;

    private InputStateUtils() {
    }
}
