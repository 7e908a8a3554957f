/*
 * Reports its own name and inherits clipboard watcher creation unchanged.
 */
package devicespecific;

/**
 * Android 7.0 and up.
 */
public class Api24DeviceSpecific extends LegacyDeviceSpecific {

    @Override
    public String describe() {
        return "Api24DeviceSpecific";
    }
}
