/*
 * An empty final class with no members beyond the implicit constructor.
 */
package app.encoding;

public final class DeviceInfo {
}
