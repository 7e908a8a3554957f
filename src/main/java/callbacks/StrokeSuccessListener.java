package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import mm.kst.keyboard.myanmar.kstkeyboardui.handwriting.StrokeManager;

/**
 * Shows the outcome of the model download on the handwriting panel's label: "0" (downloaded)
 * shows the drawing view and the writing prompt, any other status is shown after the language.
 */
public class StrokeSuccessListener implements OnSuccessListener<String> {

  public final StrokeManager strokeManager;

  public StrokeSuccessListener(StrokeManager strokeManager) {
    this.strokeManager = strokeManager;
  }

  @Override
  public void onSuccess(String status) {
    strokeManager.updateLanguageLabel(status);
  }
}
