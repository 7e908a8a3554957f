/*
 * Mutable holder pairing a task with an executor and a thread; every field may be null.
 */
package app.core;

import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;

public final class PendingTask {
    @CheckForNull
    public Runnable task;
    @CheckForNull
    public Executor executor;
    @CheckForNull
    public Thread thread;
}
