package mm.kst.keyboard.myanmar.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import app.keyboard.crop.CropDimensions;

/**
 * Crope's crop area: the picked image under a viewport of a set width/height ratio in the middle
 * of the view. A drag moves the image and a pinch zooms it; the image always covers the viewport,
 * and a save keeps what the viewport shows (drawCropped, cropDimensions).
 */
public class CropView extends View {

    /**
     * The largest side a picked image is decoded to.
     */
    public static final int MAX_SIDE = 2048;

    public Bitmap bitmap;
    public final CropDimensions cropDimensions = new CropDimensions();
    public float viewportRatio = 1f;
    /**
     * The image's scale and the view position of its top left corner.
     */
    public float scale;
    public float offsetX;
    public float offsetY;
    public float lastX;
    public float lastY;
    public final int margin;
    public final Matrix matrix = new Matrix();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint shadePaint = new Paint();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ScaleGestureDetector scaleDetector;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = Math.round(16 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(minScale(), Math.min(minScale() * 4, scale * detector.getScaleFactor()));
                offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * newScale / scale;
                offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * newScale / scale;
                scale = newScale;
                clamp();
                return true;
            }
        });
    }

    /**
     * Shows the image at the uri, decoded to at most MAX_SIDE pixels a side.
     */
    public void load(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        bitmap = decode(uri, options);
        fit();
    }

    public Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The image's width/height ratio, 0 with no image.
     */
    public float getImageRatio() {
        return bitmap == null ? 0 : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    /**
     * Sets the viewport's width/height ratio (animated by Crope) and fits the image to it again.
     */
    public void setViewportRatio(float viewportRatio) {
        this.viewportRatio = viewportRatio;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Lays the viewport out in the middle of the view and scales the image to just cover it,
     * centred.
     */
    public void fit() {
        int width = getWidth() - 2 * margin;
        int height = getHeight() - 2 * margin;
        if (width <= 0 || height <= 0 || viewportRatio <= 0) return;
        if ((float) width / height > viewportRatio) {
            cropDimensions.height = height;
            cropDimensions.width = Math.round(height * viewportRatio);
        } else {
            cropDimensions.width = width;
            cropDimensions.height = Math.round(width / viewportRatio);
        }
        if (bitmap != null) {
            scale = minScale();
            offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
            offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        }
        invalidate();
    }

    /**
     * The smallest scale at which the image covers the viewport.
     */
    public float minScale() {
        return Math.max((float) cropDimensions.width / bitmap.getWidth(), (float) cropDimensions.height / bitmap.getHeight());
    }

    /**
     * Moves the image back so that it covers the viewport.
     */
    public void clamp() {
        float left = (getWidth() - cropDimensions.width) / 2f;
        float top = (getHeight() - cropDimensions.height) / 2f;
        offsetX = Math.min(left, Math.max(left + cropDimensions.width - bitmap.getWidth() * scale, offsetX));
        offsetY = Math.min(top, Math.max(top + cropDimensions.height - bitmap.getHeight() * scale, offsetY));
        invalidate();
    }

    /**
     * Draws the image where the view shows it.
     */
    public void drawCropped(Canvas canvas) {
        if (bitmap == null) return;
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCropped(canvas);
        float left = (getWidth() - cropDimensions.width) / 2f;
        float top = (getHeight() - cropDimensions.height) / 2f;
        float right = left + cropDimensions.width;
        float bottom = top + cropDimensions.height;
        canvas.drawRect(0, 0, getWidth(), top, shadePaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, top, left, bottom, shadePaint);
        canvas.drawRect(right, top, getWidth(), bottom, shadePaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on with a finger that stays down.
                int other = index == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    offsetX += event.getX() - lastX;
                    offsetY += event.getY() - lastY;
                    clamp();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }
}
