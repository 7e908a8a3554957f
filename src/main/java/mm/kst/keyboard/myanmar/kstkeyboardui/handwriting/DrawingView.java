package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The handwriting panel's writing area: the stroke under the finger is drawn with strokePaint,
 * finished strokes stay on the canvas in inkPaint until the stroke manager has committed their text.
 */
public class DrawingView extends View implements StrokeManager.StrokeCallback {

  private static final int STROKE_WIDTH_DP = 3;

  public StrokeManager strokeManager;
  public final Paint strokePaint;
  public final Paint inkPaint;
  private final Paint canvasPaint = new Paint(Paint.DITHER_FLAG);
  private final Path currentStroke = new Path();
  private Canvas drawCanvas;
  private Bitmap canvasBitmap;

  public DrawingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    strokePaint = newPaint(context);
    inkPaint = newPaint(context);
  }

  private static Paint newPaint(Context context) {
    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setAntiAlias(true);
    paint.setStrokeWidth(STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    return paint;
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    if (width > 0 && height > 0) {
      canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      drawCanvas = new Canvas(canvasBitmap);
    }
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (canvasBitmap != null) {
      canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
    }
    canvas.drawPath(currentStroke, strokePaint);
  }

  /**
   * Draws one touch event of a stroke. When the stroke ends it moves onto the canvas.
   */
  public void drawTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        currentStroke.moveTo(x, y);
        break;
      case MotionEvent.ACTION_MOVE:
        currentStroke.lineTo(x, y);
        break;
      case MotionEvent.ACTION_UP:
        currentStroke.lineTo(x, y);
        if (drawCanvas != null) {
          drawCanvas.drawPath(currentStroke, inkPaint);
        }
        currentStroke.reset();
        break;
      default:
        break;
    }
    invalidate();
  }

  /**
   * The stroke manager committed its ink, so the canvas is cleared for the next word.
   */
  @Override
  public void onContentChanged() {
    currentStroke.reset();
    if (canvasBitmap != null) {
      canvasBitmap.eraseColor(Color.TRANSPARENT);
    }
    invalidate();
  }
}
