/*
 * Handles a click according to what the int type says the target is. For type 0 the target is the
 * keyboard, whose panel is closed and whose toolbar is refreshed. For any other type the target is
 * a Dialog, which is dismissed.
 */
package app.keyboard.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;

import mm.kst.keyboard.myanmar.KstKeyboard;

public final class TargetClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public TargetClickListener(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        // A target of the wrong class for its type throws ClassCastException at the cast.
        switch (type)
        {
            case 0:
                KstKeyboard keyboard = (KstKeyboard)target;
                ExtractedTextRequest extractedRequest = KstKeyboard.extractedTextRequest;
                keyboard.closePanel();
                keyboard.updateToolbar();
                break;
            default:
                ((Dialog)target).dismiss();
        }
    }
}
