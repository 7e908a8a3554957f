/*
 * Shows a one-row popup of an emoji's base and variants above the long-pressed button. show closes
 * any open popup, remembers the pressed button in rootButton and builds one square button per
 * emoji. It then places the popup centered over the pressed button. A tap reports the chosen emoji
 * with rootButton, then dismisses. dismiss clears rootButton first, so a tap arriving after
 * dismissal reports nothing.
 */
package emojipager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.vanniktech.emoji.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

import app.addon.AddOnGroup;
import emoji.EmojiClickCallback;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;

/**
 * The variant popup of the emoji panel (the role of the emoji library's EmojiVariantPopup): a row
 * of an emoji's base and variants above the long-pressed button; a tap hands the chosen one to the
 * click callback with that button, then closes the popup.
 */
public class EmojiPopupHelper {
    public final View rootView;
    public final EmojiClickCallback listener;
    public PopupWindow popupWindow;
    public EmojiButtonView rootButton;

    public EmojiPopupHelper(View rootView, EmojiClickCallback listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    public void show(EmojiButtonView clickedButton, AddOnGroup emoji) {
        dismiss();
        rootButton = clickedButton;
        Context context = clickedButton.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(0xFFECEFF1);
        // The variant list is copied before the base is inserted at index 0, so the base appears
        // first without changing the list the base returned.
        List<Emoji> variants = new ArrayList<>(emoji.getBase().getVariants());
        variants.add(0, emoji.getBase());
        // Each popup cell is a square as wide as the pressed button.
        int size = clickedButton.getWidth();
        for (Emoji variant : variants) {
            final EmojiButtonView button = new EmojiButtonView(context);
            button.setPadding(clickedButton.getPaddingLeft(), clickedButton.getPaddingTop(),
                    clickedButton.getPaddingRight(), clickedButton.getPaddingBottom());
            // Each variant must be an AddOnGroup, or this cast throws ClassCastException.
            button.setEmoji((AddOnGroup) variant);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && rootButton != null) {
                        listener.onEmojiClick(rootButton, button.emoji);
                    }
                    dismiss();
                }
            });
            content.addView(button, new LinearLayout.LayoutParams(size, size));
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Measured with unspecified specs to get the row's natural size before it is shown, which
        // the placement below needs.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        clickedButton.getLocationInWindow(location);
        // Centers the row on the button and puts its bottom edge at the button's top; a button at
        // x 300 that is 80 px wide, with a 240 px row, gives x = 300 - 120 + 40 = 220.
        int x = location[0] - content.getMeasuredWidth() / 2 + clickedButton.getWidth() / 2;
        int y = location[1] - content.getMeasuredHeight();
        // Negative coordinates are clamped to 0, so the popup does not start past the window's
        // left or top edge.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
        // Keeps the button's parent from intercepting the touch that is still in progress while
        // the popup is up.
        clickedButton.getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void dismiss() {
        rootButton = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
