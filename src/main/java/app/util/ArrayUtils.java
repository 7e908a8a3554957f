package app.util;

/**
 * Array helpers for the built-in tables.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Returns the array itself.
     */
    public static <T> T[] of(T[] items) {
        return items;
    }
}
