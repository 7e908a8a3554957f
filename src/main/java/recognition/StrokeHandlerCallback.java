package recognition;

import android.os.Handler;
import android.os.Message;

import mm.kst.keyboard.myanmar.kstkeyboardui.handwriting.StrokeManager;

/**
 * The stroke manager's handler callback: when no stroke has followed a recognition for
 * StrokeManager.CONVERSION_TIMEOUT_MS, it commits the recognized text.
 */
public class StrokeHandlerCallback implements Handler.Callback {

  public final StrokeManager strokeManager;

  public StrokeHandlerCallback(StrokeManager strokeManager) {
    this.strokeManager = strokeManager;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == StrokeManager.TIMEOUT_TRIGGER) {
      strokeManager.commitResult();
      return true;
    }
    return false;
  }
}
