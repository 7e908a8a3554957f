/*
 * Draws every pop text in the shared list over the view's own content with one centred paint. Each
 * text whose draw call returns false is forgotten, and another animation frame is requested while
 * any remain.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import effects.PopTextEffect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A view that draws the pop texts added to it over its content until they fade out.
 */
public class PopTextKeyboardView extends View {

    public final List<PopTextEffect.PopText> popTexts = new ArrayList<>();
    public final Paint popTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PopTextKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        popTextPaint.setTextAlign(Paint.Align.CENTER);
        popTextPaint.setTextSize(36 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<PopTextEffect.PopText> it = popTexts.iterator();
        while (it.hasNext()) {
            // Removing through the iterator lets the list shrink during the loop. A text is
            // dropped as soon as its draw returns false.
            if (!it.next().draw(canvas, popTextPaint)) it.remove();
        }
        // Once the list is empty no further frame is requested, which ends the redraw loop.
        if (!popTexts.isEmpty()) postInvalidateOnAnimation();
    }
}
