/*
 * An empty final class implementing Clock, adding no members or behavior.
 */
package app.core;

public final class MillisClock implements Clock {
}
