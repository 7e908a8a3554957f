package recognition;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;

import ink.recognition.RecognitionModel;

/**
 * The handwriting panel's model and recognizer for the current language, and the manager that
 * downloads models. handviewi sets them up when the panel gets its keyboard listener.
 */
public class ModelManager {

  /**
   * Turns a finished download into the status "0", which StrokeManager.updateLanguageLabel shows
   * as the language's writing prompt.
   */
  public static final SuccessContinuation<Void, String> DOWNLOAD_SUCCEEDED = unused -> Tasks.forResult("0");

  public RecognitionModel model;
  public DigitalInkRecognizer recognizer;
  public final RemoteModelManager remoteModelManager = RemoteModelManager.getInstance();

  /**
   * Whether the selected model is downloaded. The model must be set.
   */
  public Task<Boolean> checkIsModelDownloaded() {
    return remoteModelManager.isModelDownloaded(model);
  }
}
