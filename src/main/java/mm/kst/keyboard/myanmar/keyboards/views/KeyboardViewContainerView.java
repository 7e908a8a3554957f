package mm.kst.keyboard.myanmar.keyboards.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import actions.KeyboardActionListener;

import keyboard.input.KeyboardActionHost;

/**
 * The input view's column: toolbar, keyboard and the panels that replace it. Each child that
 * takes keyboard actions gets the input method's listener when it is added.
 */
public class KeyboardViewContainerView extends LinearLayout {

    public KeyboardActionListener listener;

    public KeyboardViewContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnKeyboardActionListener(KeyboardActionListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            onViewAdded(getChildAt(i));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof KeyboardActionHost && listener != null) {
            ((KeyboardActionHost) child).setOnKeyboardActionListener(listener);
        }
    }
}
