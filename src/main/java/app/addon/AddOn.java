package app.addon;

import androidx.annotation.NonNull;

/**
 * One category of an emoji set: its emojis in display order.
 */
public interface AddOn {

    @NonNull
    AddOnGroup[] getEmojis();
}
