/*
 * Holds a rising, fading text item whose progress is the time since its creation on the uptime
 * clock, divided by DURATION_MS.
 */
package effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;

/**
 * Text that rises from a key and fades out.
 */
public class PopTextEffect {

    public static final long DURATION_MS = 600;

    public static class PopText {

        public final CharSequence text;
        public final Point start;
        public final int endY;
        public final long startTime = SystemClock.uptimeMillis();

        public PopText(CharSequence text, Point start, int endY) {
            this.text = text;
            this.start = start;
            this.endY = endY;
        }

        /**
         * Draws the text where it is now; false once it has faded out.
         */
        public boolean draw(Canvas canvas, Paint paint) {
            // progress runs from 0 at creation to 1 at DURATION_MS; 300 ms in gives 0.5, so the
            // text is halfway from start.y to endY at half the paint's alpha.
            float progress = (SystemClock.uptimeMillis() - startTime) / (float) DURATION_MS;
            if (progress >= 1f) return false;
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawText(text, 0, text.length(), start.x, start.y + (endY - start.y) * progress, paint);
            // Restores the alpha, so the caller's paint leaves with the value it came with.
            paint.setAlpha(alpha);
            return true;
        }
    }
}
