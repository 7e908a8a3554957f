/*
 * Abstract class declaring four accessors and no state; subclasses supply all behavior.
 */
package app.core;

public abstract class OptionalValue {
    public abstract boolean isPresent();

    public abstract Object get();

    public abstract Object or(Object defaultValue);

    public abstract Object orNull();
}
