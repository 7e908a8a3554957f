package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;

import java.util.concurrent.atomic.AtomicBoolean;

import ink.recognition.InkContent;

/**
 * One recognition of an ink: it keeps the recognizer's top candidate as its current model.
 */
public class InkSession {

  // Recognizer used by this session.
  public final DigitalInkRecognizer pointSource;
  public final InkContent modelHandle;
  @Nullable
  public LanguageModel currentModel;
  // Set by StrokeManager.reset() while the session has not completed.
  public final AtomicBoolean aborted;
  // Whether the session has completed.
  public final AtomicBoolean completed;

  /**
   * A new session starts with no current model and with both the aborted and completed flags
   * cleared.
   */
  public InkSession(DigitalInkRecognizer pointSource, InkContent modelHandle) {
    this.pointSource = pointSource;
    this.modelHandle = modelHandle;
    this.currentModel = null;
    this.aborted = new AtomicBoolean(false);
    this.completed = new AtomicBoolean(false);
  }

  /**
   * Recognizes the ink. Unless the session was aborted first, the top candidate becomes the current
   * model, the session is completed and the task gives its text; otherwise the task gives null.
   */
  public Task<String> run() {
    return pointSource.recognize(modelHandle).onSuccessTask(result -> {
      if (aborted.get() || result.getCandidates().isEmpty()) {
        return Tasks.forResult(null);
      }
      currentModel = new LanguageModel(modelHandle, result.getCandidates().get(0).getText());
      completed.set(true);
      return Tasks.forResult(currentModel.languageTag);
    });
  }

  /**
   * Pairs an ink with the text recognized from it (languageTag).
   */
  public static class LanguageModel {

    public final InkContent modelHandle;
    public final String languageTag;

    public LanguageModel(InkContent modelHandle, String languageTag) {
      this.modelHandle = modelHandle;
      this.languageTag = languageTag;
    }
  }
}
