/*
 * Lets a RecyclerView reorder its items by long-press drag in any direction and forwards each move
 * to a StickerMoveListener. Swipe gestures are turned off, so the swipe flags and onSwiped only
 * matter if a swipe is started some other way.
 */
package app.sticker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final StickerMoveListener listener;

    public ItemTouchCallback(StickerMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        // Drag is allowed up, down, left and right, which suits a grid. The start and end swipe
        // flags stay unused while swiping is disabled.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // During one drag this can fire several times, once each time the item passes over
        // another. Returning true tells the helper that the listener has moved the item in the
        // adapter.
        listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        listener.onItemDismissed(viewHolder.getAdapterPosition());
    }

}
