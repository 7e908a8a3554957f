/*
 * Names itself through describe, and create returns a new ClipboardHistory, which registers itself
 * as a clipboard listener.
 */
package devicespecific;

import android.content.Context;

import clips.ClipboardHistory;

/**
 * Android below 7.0.
 */
public class LegacyDeviceSpecific implements DeviceSpecific {

    @Override
    public String describe() {
        return "LegacyDeviceSpecific";
    }

    @Override
    public ClipboardHistory create(Context context) {
        return new ClipboardHistory(context);
    }
}
