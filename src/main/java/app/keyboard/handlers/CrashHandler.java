package app.keyboard.handlers;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was in place before, which ends
 * the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    /**
     * previous null means the default handler in place now.
     */
    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous != null ? previous : Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("KST_CRASH", "Crash in " + context.getPackageName() + " on thread " + thread.getName(), throwable);
        if (previous != null) previous.uncaughtException(thread, throwable);
    }
}
