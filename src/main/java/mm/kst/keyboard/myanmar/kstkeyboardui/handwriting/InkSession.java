package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import ink.recognition.c_2;
import ink.recognition.e_2;

public class InkSession {

  // Recognizer used by this session.
  public final c_2 pointSource;
  public final e_2 modelHandle;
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
  public InkSession(c_2 pointSource, e_2 modelHandle) {
    this.pointSource = pointSource;
    this.modelHandle = modelHandle;
    this.currentModel = null;
    this.aborted = new AtomicBoolean(false);
    this.completed = new AtomicBoolean(false);
  }

  /**
   * Pairs a model handle with the language tag it was set up for.
   */
  public static class LanguageModel {

    public final e_2 modelHandle;
    public final String languageTag;

    public LanguageModel(e_2 modelHandle, String languageTag) {
      this.modelHandle = modelHandle;
      this.languageTag = languageTag;
    }
  }
}
