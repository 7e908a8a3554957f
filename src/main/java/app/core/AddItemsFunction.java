/*
 * Appends a fixed list of items to a ListMessage and returns a new message: apply turns the input
 * into a builder, calls copyOnWrite when the builder is marked built, adds the items to the
 * builder's instance and builds the result.
 */
package app.core;

import java.util.List;

public final class AddItemsFunction implements SyncFunction {
    public final List items;

    public AddItemsFunction(List items) {
        this.items = items;
    }

    @Override
    public final Object apply(Object message) {
        List items = this.items;
        ListMessage listMessage = (ListMessage) message;
        ListMessageBuilder builder = (ListMessageBuilder) listMessage.toBuilder();
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        ListMessage.addItems((ListMessage) builder.instance, items);
        return (ListMessage) builder.build();
    }
}
