/*
 * Coordinates concurrent load requests for one async loader, so that a call arriving while an
 * earlier one is in flight chains onto it instead of starting on its own. The state field packs an
 * attempt number into its high 32 bits and a call count into its low 32 bits. load increments the
 * count, swaps a new in-flight result into inFlight, and either starts loadAttempt directly or
 * attaches a failure handler to the result it replaced. loadAttempt returns a cancelled result
 * when state or lastFailure shows a newer attempt. Once resultFuture is done, load returns it
 * directly.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import loading.LoaderTask;
import tracing.TracedCallable;

public final class CoalescingLoader {
    public final LoaderTask delegate;
    /**
     * Both halves start at Integer.MIN_VALUE; pack keeps the low half unsigned so a negative call
     * count does not spill into the attempt bits.
     */
    public final AtomicLong state = new AtomicLong(pack(Integer.MIN_VALUE, Integer.MIN_VALUE));
    public final Executor executor;
    /**
     * Holds the AttemptResult of the newest attempt that has started; loadAttempt compares against
     * it, so an older attempt cannot replace a newer one here.
     */
    public final AtomicReference lastFailure = new AtomicReference<>(null);
    public final SettableResult resultFuture = new SettableResult();
    /**
     * The result of the most recent load call; each load swaps in its own and chains from the one
     * it replaced.
     */
    public final AtomicReference inFlight = new AtomicReference<>(null);

    public CoalescingLoader(AsyncSupplier loader, Executor delegateLoaderExecutor) {
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        this.executor = new SerialExecutor(directExecutor);
        this.delegate = new LoaderTask(loader, delegateLoaderExecutor);
        // The delegate is run on the inline executor once resultFuture completes.
        this.resultFuture.addListener(this.delegate, directExecutor);
    }

    public final PendingResult load() {
        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        if (resultFuture.isDone()) {
            return resultFuture;
        }
        int attempt;
        // CAS loop that changes only the low call count; the attempt number read here is the one
        // this call uses.
        while (true) {
            long stateSnapshot = state.get();
            attempt = (int) (stateSnapshot >>> 32);
            int callCount = (int) stateSnapshot;
            if (state.compareAndSet(stateSnapshot, pack(attempt, callCount + 1))) {
                break;
            }
        }
        int capturedAttempt = attempt;
        SettableResult newInFlight = new SettableResult();
        // getAndSet gives each caller exactly one predecessor, so the calls form a chain in
        // arrival order.
        PendingResult previousInFlight = (PendingResult) inFlight.getAndSet(newInFlight);
        PendingResult transform;
        // With no predecessor the attempt starts at once under the current trace span; otherwise
        // FailureRetry is registered to run on executor if the previous result fails.
        if (previousInFlight == null) {
            AsyncSupplier loadCall = () -> loadAttempt(capturedAttempt);
            int i = Tracing.LEVEL;
            TraceSpan async = TraceContext.current();
            transform = FutureUtils.submitAsync(new TracedCallable(async, loadCall, 2), directExecutor);
        } else {
            transform = FutureUtils.catchingAsync(previousInFlight, Throwable.class, Tracing.wrapAsyncFunction(new FailureRetry(this, attempt)), executor);
        }
        newInFlight.setFuture(transform);
        KeyboardSettingsFragment returnValue = new KeyboardSettingsFragment(this, attempt);
        // Cleanup watches newInFlight, the object stored in inFlight, while the caller receives
        // the separate returnValue wrapper.
        newInFlight.addListener(new InFlightCleanup(this, newInFlight, returnValue), directExecutor);
        return returnValue;
    }

    public final PendingResult loadAttempt(int attempt) {
        int latestAttempt = (int) (state.get() >>> 32);
        // A higher attempt number in state means this call has been superseded, so no load is
        // started.
        if (latestAttempt > attempt) {
            return new CancelledResult();
        }
        AttemptResult myFuture = new AttemptResult(attempt);
        while (true) {
            AttemptResult current = (AttemptResult) lastFailure.get();
            if (current != null && current.attempt > attempt) {
                return new CancelledResult();
            }
            // Retries when another attempt changed lastFailure in between, and gives up only when
            // that attempt is newer.
            if (lastFailure.compareAndSet(current, myFuture)) {
                break;
            }
        }
        // The second check covers state moving on after the first check but before myFuture was
        // published; the conditional CAS leaves a newer attempt's entry in place.
        latestAttempt = (int) (state.get() >>> 32);
        if (latestAttempt > attempt) {
            myFuture.cancel(true);
            lastFailure.compareAndSet(myFuture, null);
            return myFuture;
        }
        PendingResult inFlightLoad;
        LoaderTask outerLoader = this.delegate;
        AsyncSupplier loadCall = (AsyncSupplier) outerLoader.callable;
        Executor delegateExecutor = (Executor) outerLoader.executor;
        // Uses the delegate's callable and executor while both are set; otherwise the attempt
        // mirrors resultFuture.
        if (loadCall != null && delegateExecutor != null) {
            int i = Tracing.LEVEL;
            TraceSpan async = TraceContext.current();
            inFlightLoad = FutureUtils.submitAsync(new TracedCallable(async, loadCall, 2), delegateExecutor);
        } else {
            inFlightLoad = this.resultFuture;
        }
        myFuture.setFuture(inFlightLoad);
        return myFuture;
    }

    /**
     * Example: pack(1, -1) gives 0x00000001FFFFFFFF, because masking the call count keeps its sign
     * bits out of the upper half; unpacking gives back 1 and -1.
     */
    public static long pack(int cancellationCount, int callCount) {
        long cancLong = (long) cancellationCount << 32;
        long callLong = callCount & 0xFFFFFFFFL;
        return cancLong | callLong;
    }
}
