/*
 * Async step that ignores its input and returns the result of refreshing the owner's source.
 */
package app.core;

public final class VoidHandler implements AsyncTransform {
    public final DataRefresher owner;

    public VoidHandler(DataRefresher owner) {
        this.owner = owner;
    }

    @Override
    public final PendingResult apply(Object obj) {
        DataRefresher owner = this.owner;
        return owner.source.refresh();
    }
}
