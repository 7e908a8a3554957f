package app.core;

public abstract class AbstractTaskFuture<V> extends BaseFuture<V> implements TaskFuture<V> {
}
