/*
 * An empty final class that declares nothing beyond its name.
 */
package app.encoding;

public final class EventInfo {
}
