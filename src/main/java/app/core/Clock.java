/*
 * A marker interface with no methods; MillisClock and NanoClock implement it.
 */
package app.core;

public interface Clock {
}
