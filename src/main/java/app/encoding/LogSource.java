/*
 * An empty final class; it has no fields and no methods.
 */
package app.encoding;

public final class LogSource {
}
