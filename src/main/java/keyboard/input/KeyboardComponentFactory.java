package keyboard.input;

import android.content.Context;

import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;

public final class KeyboardComponentFactory implements y4.f_2 {

    public static final KeyboardComponentFactory INSTANCE = new KeyboardComponentFactory();

    @Override
    public Object e(y4.c_2 container) {
        return new g5.f_2(
                container.a(Context.class),
                container.a(u4.d.class).c(),
                container.d(g5.g_2.class),
                container.b(q5.h_2.class)
        );
    }

    /**
     * Each id must exist under the view. Otherwise findViewById returns null and the call throws.
     */
    public static void setVisibilityPair(EmojiPanelView view, int idA, int visibilityA, int idB, int visibilityB) {
        view.findViewById(idA).setVisibility(visibilityA);
        view.findViewById(idB).setVisibility(visibilityB);
    }
}
