/*
 * Declares what the IME needs from its keyboard view: shift, hint and suggestion toggles,
 * selection and visibility queries, themed dimensions, dialogs and a watermark, on top of setting
 * the action listener.
 */
package keyboard.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import theme.KeyboardTheme;
import theme.ThemedKeyboardDimens;

/**
 * Contract for the on-screen keyboard view used by the IME.
 */
public interface KeyboardView extends KeyboardActionHost {

    void requestSuggestions();

    boolean setShiftState(boolean enabled);

    boolean hasSelection();

    boolean isCandidateBarVisible();

    boolean isShifted();

    boolean isShiftOn();

    void showTitledDialog(KeyboardTheme theme, CharSequence title, CharSequence message);

    @NonNull
    ThemedKeyboardDimens getThemedKeyboardDimens();

    boolean setShowHint(boolean show);

    boolean setSuggestionsEnabled(boolean isSuggestionEnabled);

    boolean isShown();

    void setKeyboardActionType(int actionType);

    void setWatermark(@Nullable String watermark);
}
