package app.core;

import android.os.SystemClock;

public final class ClockSelector {
  /** Clock object. */
  public static final Clock CLOCK;

  static {
    Clock n;
    try {
      // Probe the nanosecond elapsed clock; fall back to the millisecond one if it fails.
      SystemClock.elapsedRealtimeNanos();
      n = new NanoClock();
    } catch (Throwable t) {
      SystemClock.elapsedRealtime();
      n = new MillisClock();
    }
    CLOCK = n;
  }
}
