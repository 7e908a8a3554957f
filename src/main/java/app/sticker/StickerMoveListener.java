/*
 * Receives drag moves and swipe dismissals, given by adapter position, from ItemTouchCallback.
 */
package app.sticker;

public interface StickerMoveListener {
    void onItemMoved(int source, int target);
    void onItemDismissed(int position);
}
