package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.JKeyBoard.kurdish.languge.R;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerImpl;
import com.google.mlkit.vision.digitalink.internal.DigitalInkRecognizerJni;

import actions.KeyboardActionListener;

import callbacks.FailureHandlers;
import callbacks.StrokeSuccessListener;

import keyboard.input.KeyboardActionHost;

import java.util.Objects;
import java.util.concurrent.Executor;

import k3.k_2;

import recognition.ActionClickListener;
import recognition.DrawingTouchListener;
import recognition.ModelManager;

import touch.RepeatTouchListener;

import ink.recognition.h_2;

import x5.g_2;

/**
 * Handwriting input view. The stroke manager reports recognized text and status back to it through
 * commitText and updateLanguageLabel.
 */
public class handviewi extends LinearLayout  implements KeyboardActionHost, StrokeManager.StrokeListener{

  public DrawingView drawingView;
  public ColorStateList textColor;
  public Drawable background;
  @VisibleForTesting public final StrokeManager strokeManager = new StrokeManager();
  public NumberClickListener numberClickListener;
  public String language;
  public boolean convertText;
  public TextView label;
  public handviewi(Context context, AttributeSet attrs) {
    super(context, attrs);

  }
  /**
   * This looks up child views, so it has to run after the layout is inflated. The drawing view
   * stays hidden until updateLanguageLabel receives "0".
   */
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void setOnKeyboardActionListener(KeyboardActionListener onKeyboardActionListener) {
     ActionClickListener actionListener = new ActionClickListener(onKeyboardActionListener);
    // Key button
    findViewById(R.id.enter).setOnClickListener(actionListener);
    findViewById(R.id.space).setOnClickListener(actionListener);
    findViewById(R.id.switchToKeyboardButton).setOnClickListener(actionListener);
    // After ActionClickListener.repeatDelay, delete repeats every 50 ms while held.
    findViewById(R.id.del).setOnTouchListener(new RepeatTouchListener(ActionClickListener.repeatDelay, 50L, actionListener));

    drawingView = findViewById(R.id.drawing_view);
    drawingView.setVisibility(View.GONE);
    label=findViewById(R.id.text);
    drawingView.setOnTouchListener(new DrawingTouchListener(this));
    if(background != null) {
      drawingView.setBackground(background);
    }
    if (textColor != null) {
      label.setTextColor(textColor);
    }
    drawingView.strokeManager = strokeManager;
    if (textColor != null) {
      drawingView.strokePaint.setColor(textColor.getDefaultColor());
      drawingView.inkPaint.setColor(textColor.getDefaultColor());
    }
    // StrokeManager casts its listener to handviewi, so this view must be the listener.
    strokeManager.listener = this;
    strokeManager.view = drawingView;
    strokeManager.enabled = true;

    // Drop the previous model and recognizer, then set up the ones for the current language.
    ModelManager modelManager = strokeManager.modelManager;
    modelManager.model = null;
    // The old recognizer is closed before the reference is cleared, so it is released before a new
    // one replaces it.
    w5.c_2 oldRecognizer = modelManager.recognizer;
    if (oldRecognizer != null) {
      oldRecognizer.close();
    }
    modelManager.recognizer = null;
    w5.b_2 modelIdentifier = null;
    // A language that fails to parse is logged, and the model and recognizer stay null. The
    // download below then fails with "Model not selected."
    try {
      modelIdentifier = w5.b_2.a(language);
    } catch (MlKitException e) {
      Log.e("MLKD.ModelManager", "Failed to parse language '" + language + "'");
    }
    if (modelIdentifier != null) {
      w5.a_2 model = modelManager.model = new w5.a_2(modelIdentifier);
      h_2 options = new h_2(model, 10, null);
      g_2 recognizerFactory = u5.g_2.c().a(g_2.class);
      DigitalInkRecognizerJni jni = (DigitalInkRecognizerJni) recognizerFactory.a.b(options.b());
      u5.d executorSelector = recognizerFactory.b;
      Executor executor = options.c();
      // The executor from the options is used when one is set. Otherwise the factory's default
      // executor is used.
      Executor recognizerExecutor = executor == null ? (Executor) executorSelector.a.get() : executor;
      modelManager.recognizer = new DigitalInkRecognizerImpl(jni, options, recognizerExecutor);
      Log.i("MLKD.ModelManager",
          "Model set for language '" + language + "' ('" + modelIdentifier.a + "').");
    }

    // Download the selected model.
    strokeManager.updateLanguageLabel(" Data Download started.");
    w5.a_2 selectedModel = modelManager.model;
    k3.h_2 downloadTask;
    if (selectedModel == null) {
      downloadTask = k_2.e("Model not selected.");
    } else {
      t5.d remoteModelManager = modelManager.remoteModelManager;
      t5.b_2 conditions = new t5.b_2(false, false);
      k3.h_2 modelTask;
      // If no manager is registered for this model class, the task fails with an MlKitException of
      // code 13 instead of downloading.
      if (remoteModelManager.a.containsKey(w5.a_2.class)) {
        i5.a_2 managerProvider = (i5.a_2) remoteModelManager.a.get(w5.a_2.class);
        Objects.requireNonNull(managerProvider, "null reference");
        modelTask = ((v5.h_2) managerProvider.get()).b(selectedModel, conditions);
      } else {
        String simpleName = w5.a_2.class.getSimpleName();
        modelTask = k_2.d(new MlKitException("Feature model '" + simpleName
            + "' doesn't have a corresponding modelmanager registered.", 13));
      }
      downloadTask = modelTask.p(androidx.recyclerview.widget.a_2.d).d(FailureHandlers.DOWNLOAD_FAILURE);
    }
    // The success listener is attached to whichever task was built, including the failed ones.
    downloadTask.p(new StrokeSuccessListener(strokeManager));
    // This runs last. It clears strokes and text left from the previous language and marks an
    // unfinished session as aborted.
    strokeManager.reset();
  }
  public void setOnNumberClickedListener(NumberClickListener listener) {
    this.numberClickListener = listener;
  }
  public interface NumberClickListener {
    void onNumberclicked(String text);
  }
}
