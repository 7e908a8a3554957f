package app.encoding;

/**
 * Mutable holder that is filled field by field, then copied into an immutable LogEvent.
 */
public final class LogEventBuilder {
    public ClientInfoSnapshot clientInfo;
    public DeviceInfo deviceInfo;
    public LogSource logSource;
    public EventInfo eventInfo;
}
