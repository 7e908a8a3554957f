package app.encoding;

public final class LogEvent {
    public final ClientInfoSnapshot clientInfo;
    public final DeviceInfo deviceInfo;
    public final LogSource logSource;
    public final EventInfo eventInfo;

    /**
     * The four builder references are copied once, so later reassignment of builder fields does
     * not change this event.
     */
    public LogEvent(LogEventBuilder logEventBuilder) {
        this.clientInfo = logEventBuilder.clientInfo;
        this.deviceInfo = logEventBuilder.deviceInfo;
        this.logSource = logEventBuilder.logSource;
        this.eventInfo = logEventBuilder.eventInfo;
    }
}
