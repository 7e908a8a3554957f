package keyboard.input;

import actions.KeyboardActionListener;

/**
 * Minimal host contract: set the keyboard action listener.
 */
public interface KeyboardActionHost {
    /**
     * Sets the listener that receives keyboard actions from this host.
     */
    void setOnKeyboardActionListener(KeyboardActionListener listener);
}
