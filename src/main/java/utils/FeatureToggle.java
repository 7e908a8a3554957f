package utils;

import android.util.Log;

/**
 * Trace hooks placed along the keyboard's paths: info lines go to the log, the rest mark spots
 * that a debug build can watch.
 */
public final class FeatureToggle {

    private FeatureToggle() {
    }

    public static void trace() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void notifyGesture() {
    }

    public static void notifyReverseGesture() {
    }

    public static void onChoicePicked() {
    }

    public static void onChoiceOutOfRange() {
    }
}
