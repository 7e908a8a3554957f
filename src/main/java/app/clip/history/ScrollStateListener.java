/*
 * Keeps the owner's scrolling flag true only while the user is dragging the list, so touch-downs
 * and moves are ignored for swipes during a drag; settling or idle clears it.
 */
package app.clip.history;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final SwipeDismissTouchListener owner;

    public ScrollStateListener(SwipeDismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        owner.scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
}
