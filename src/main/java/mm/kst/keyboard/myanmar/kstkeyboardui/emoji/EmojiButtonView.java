package mm.kst.keyboard.myanmar.kstkeyboardui.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.addon.AddOnGroup;

/**
 * One emoji button of the emoji panel (the role of the emoji library's EmojiImageView): a square
 * showing its emoji's picture, or, for an emoji without one, its text.
 */
public class EmojiButtonView extends ImageView {
    public AddOnGroup emoji;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EmojiButtonView(Context context) {
        this(context, null);
    }

    public EmojiButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null && emoji != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            textPaint.setTextSize(Math.min(width, height) * 0.8f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = getPaddingTop() + height / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(emoji.text, getPaddingLeft() + width / 2f, baseline, textPaint);
        }
    }

    /**
     * Redraws also when the picture stays null, as a text emoji changes then.
     */
    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        invalidate();
    }

    /**
     * Shows the emoji: its picture, or its text when it has none.
     */
    public void setEmoji(AddOnGroup emoji) {
        this.emoji = emoji;
        setImageDrawable(emoji.getIcon(getContext()));
    }
}
