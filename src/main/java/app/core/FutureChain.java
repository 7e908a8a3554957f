/*
 * Wraps an asynchronous result so transformations can be chained, each step returning a new
 * FutureChain.
 */
package app.core;

import java.util.concurrent.Executor;

public final class FutureChain extends FutureWrapper {
    public FutureChain(AsyncResult asyncResult) {
        super(asyncResult);
    }

    /**
     * Leaves this chain unchanged and returns a new chain over the transformed delegate.
     */
    public final FutureChain transform(Transformation transformation, Executor executor) {
        return new FutureChain(FutureOps.transform(this.delegate, FunctionWrappers.wrap(transformation), executor));
    }
}
