/*
 * Abstract settings source; CompositeListener checks isEnabled to decide on a TransportLogger.
 */
package app.encoding;

public abstract class SettingsProvider {
    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract int getPriority();
}
