/*
 * Measures elapsed time from a supplied Ticker. start records the current tick, and elapsed and
 * toString subtract it from a fresh reading. Both report zero until start has run. A second call
 * to start throws IllegalStateException, since nothing here clears isRunning.
 */
package app.core;

import com.google.common.base.Preconditions;
import com.google.common.base.Ticker;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public final Ticker ticker;
    /**
     * Tick read at start; meaningful only while isRunning is true.
     */
    public long startTick;
    public boolean isRunning;

    /**
     * A null ticker is rejected with NullPointerException.
     */
    public Stopwatch(Ticker ticker) {
        Preconditions.checkNotNull(ticker, "ticker");
        this.ticker = ticker;
    }

    public static Stopwatch createStarted(Ticker ticker) {
        return new Stopwatch(ticker).start();
    }

    /**
     * Converts the nanosecond difference into the unit, truncating: 1,500,000 ns in milliseconds
     * gives 1.
     */
    public final long elapsed(TimeUnit timeUnit) {
        return timeUnit.convert(this.isRunning ? this.ticker.read() - this.startTick : 0L, TimeUnit.NANOSECONDS);
    }

    public final Stopwatch start() {
        Preconditions.checkState(!this.isRunning, "This stopwatch is already running.");
        this.isRunning = true;
        this.startTick = this.ticker.read();
        return this;
    }

    @Override
    public final String toString() {
        // The ticker is read once, so the chosen unit and the printed value use the same
        // difference.
        long d;
        if (this.isRunning) {
            d = this.ticker.read() - this.startTick;
        } else {
            d = 0L;
        }
        // Picks the largest unit in which the elapsed value is at least one. Ninety seconds
        // converts to 1 minute, so MINUTES wins; zero elapsed falls through to NANOSECONDS.
        TimeUnit timeUnit = TimeUnit.DAYS;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        if (timeUnit.convert(d, timeUnit2) > 0) {
            timeUnit = TimeUnit.DAYS;
        } else {
            timeUnit = TimeUnit.HOURS;
            if (timeUnit.convert(d, timeUnit2) > 0) {
                timeUnit = TimeUnit.HOURS;
            } else {
                timeUnit = TimeUnit.MINUTES;
                if (timeUnit.convert(d, timeUnit2) > 0) {
                    timeUnit = TimeUnit.MINUTES;
                } else {
                    timeUnit = TimeUnit.SECONDS;
                    if (timeUnit.convert(d, timeUnit2) > 0) {
                        timeUnit = TimeUnit.SECONDS;
                    } else {
                        timeUnit = TimeUnit.MILLISECONDS;
                        if (timeUnit.convert(d, timeUnit2) > 0) {
                            timeUnit = TimeUnit.MILLISECONDS;
                        } else {
                            timeUnit = TimeUnit.MICROSECONDS;
                            if (timeUnit.convert(d, timeUnit2) > 0) {
                                timeUnit = TimeUnit.MICROSECONDS;
                            } else {
                                timeUnit = timeUnit2;
                            }
                        }
                    }
                }
            }
        }
        // Divides by the nanoseconds in one chosen unit and keeps the fraction: 90e9 / 60e9 gives
        // 1.5.
        double convert = ((double) d) / ((double) timeUnit2.convert(1, timeUnit));
        String format = String.format(Locale.ROOT, "", Double.valueOf(convert));
        String str;
        switch (timeUnit) {
            case SECONDS:
                str = "";
                break;
            case MILLISECONDS:
                str = "";
                break;
            case MICROSECONDS:
                str = "";
                break;
            case NANOSECONDS:
                str = "";
                break;
            case DAYS:
                str = "";
                break;
            case HOURS:
                str = "";
                break;
            case MINUTES:
                str = "min";
                break;
            default:
                throw new AssertionError();
        }
        // Capacity fits the number, one space and the suffix.
        StringBuilder sb = new StringBuilder(String.valueOf(format).length() + 1 + str.length());
        sb.append(format);
        sb.append(" ");
        sb.append(str);
        return sb.toString();
    }
}
