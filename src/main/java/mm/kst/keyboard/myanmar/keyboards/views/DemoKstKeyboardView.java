package mm.kst.keyboard.myanmar.keyboards.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.palette.graphics.Palette;

import keyboards.KeyboardLayout;
import keyboards.KeyboardTheme;

/**
 * A keyboard preview of the settings screens: draws a keyboard with a look, scaled down to the
 * view's width, and takes no touches (a tap goes to the tile around it).
 */
public class DemoKstKeyboardView extends KstKeyboardView {

    /**
     * The task that finds the main colour of the preview's background (AppUtils.applyTheme).
     */
    public AsyncTask<Bitmap, Object, Palette.Swatch> paletteTask;

    public DemoKstKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the keyboard; the names of the next alphabet and symbols keyboards are not used by a
     * preview.
     */
    public void setKeyboard(KeyboardTheme keyboard, CharSequence nextAlphabetKeyboard, CharSequence nextSymbolsKeyboard) {
        setKeyboard(keyboard);
    }

    /**
     * Lets the preview go with its view: no keyboard and no palette task.
     */
    public void release() {
        if (paletteTask != null) paletteTask.cancel(true);
        paletteTask = null;
        setKeyboard(null);
    }

    /**
     * The scale that fits the keyboard's keys into a view of this width.
     */
    public float getScale(int viewWidth) {
        int keysWidth = 0;
        for (KeyboardLayout.Key key : keyboard.keys) {
            keysWidth = Math.max(keysWidth, key.x + key.width);
        }
        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        return keysWidth <= 0 || width <= 0 ? 1f : Math.min(1f, (float) width / keysWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = keyboard == null ? 0 : Math.round(keyboard.getHeight() * getScale(width));
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keyboard == null) return;
        float scale = getScale(getWidth());
        canvas.save();
        canvas.scale(scale, scale, getPaddingLeft(), getPaddingTop());
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
