package theme;

/**
 * The sizes a keyboard view lays its keyboard out with.
 */
public class ThemedKeyboardDimens {

    public final int keyboardWidth;

    public ThemedKeyboardDimens(int keyboardWidth) {
        this.keyboardWidth = keyboardWidth;
    }
}
