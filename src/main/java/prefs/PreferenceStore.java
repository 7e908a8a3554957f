package prefs;

/**
 * The gesture mode of the last replayed key (2 hold, 3 flick), kept for the keyboard's run.
 */
public final class PreferenceStore {

    public static int mode = 1;

    private PreferenceStore() {
    }

    public static void setMode(int mode) {
        PreferenceStore.mode = mode;
    }
}
