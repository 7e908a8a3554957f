package recognition;

import android.view.MotionEvent;
import android.view.View;

import mm.kst.keyboard.myanmar.kstkeyboardui.handwriting.handviewi;

/**
 * Touches on the handwriting panel's drawing view: the view draws the stroke and the stroke
 * manager adds it to the ink it recognizes.
 */
public class DrawingTouchListener implements View.OnTouchListener {

  public final handviewi hand;

  public DrawingTouchListener(handviewi hand) {
    this.hand = hand;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    hand.drawingView.drawTouchEvent(event);
    return hand.strokeManager.addNewTouchEvent(event);
  }
}
