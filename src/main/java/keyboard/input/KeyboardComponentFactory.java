/*
 * Sets the visibility of two child views of an emoji panel, each found by id, in one call.
 */
package keyboard.input;

import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

/**
 * View helper of the emoji panel.
 */
public final class KeyboardComponentFactory {

    public static void setVisibilityPair(EmojiPanelView view, int idA, int visibilityA, int idB, int visibilityB) {
        view.findViewById(idA).setVisibility(visibilityA);
        view.findViewById(idB).setVisibility(visibilityB);
    }
}
