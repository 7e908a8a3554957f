package devicespecific;

import android.content.Context;

import clips.ClipboardHistory;

/**
 * What differs by Android version: KApp picks one at start.
 */
public interface DeviceSpecific {

    String describe();

    /**
     * The clipboard the keyboard records copies from.
     */
    ClipboardHistory create(Context context);
}
