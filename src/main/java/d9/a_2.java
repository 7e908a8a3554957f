/*
 * Renders a fixed string as a Drawable in white, anti-aliased fill. The text size is recomputed
 * from the current bounds on every draw, so the text follows whatever bounds the host assigns.
 * Alpha and color filter are passed straight to the single TextPaint.
 */
package d9;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * Draws a text as the drawable's content.
 */

public final class a_2 extends Drawable {
    public final CharSequence a;

    public final TextPaint b;

    public a_2(@NonNull String text) {
        b = new TextPaint();
        this.a = text;
        b.setStyle(Paint.Style.FILL);
        b.setColor(0xFFFFFFFF);
        b.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With bounds 100 px high and bottom at 100, the text size becomes 80 and the baseline
        // lands at round(100 - 22.5) = 78. The text starts at the left edge.
        b.setTextSize(bounds.height() * 0.8f);
        int y = Math.round(bounds.bottom - bounds.height() * 0.225f);
        canvas.drawText(a, 0, a.length(), bounds.left, y, b);
    }

    @Override
    public void setAlpha(int alpha) {
        b.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        b.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
