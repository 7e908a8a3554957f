/*
 * An empty final class implementing Clock, with no fields or methods.
 */
package app.core;

public final class NanoClock implements Clock {
}
