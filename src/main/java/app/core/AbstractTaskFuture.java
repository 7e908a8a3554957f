/*
 * Abstract future base that joins AbstractFuture with ListenableFuture and adds no members.
 */
package app.core;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class AbstractTaskFuture<V> extends AbstractFuture<V> implements ListenableFuture<V> {
}
