/*
 * Hosts the handwriting panel: wires the key buttons to a keyboard action listener, joins the
 * drawing view and label to one StrokeManager, and builds the recognizer for the current language.
 * setOnKeyboardActionListener reads language, background and textColor once, so they must be set
 * before it runs. StrokeManager then calls back through this view: recognized text goes to
 * numberClickListener, converted first when convertText is true, and status text goes to the
 * label.
 */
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
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;

import actions.KeyboardActionListener;

import callbacks.FailureHandlers;
import callbacks.StrokeSuccessListener;

import keyboard.input.KeyboardActionHost;

import recognition.ActionClickListener;
import recognition.DrawingTouchListener;
import recognition.ModelManager;

import com.vanniktech.emoji.listeners.RepeatListener;

import ink.recognition.RecognitionModel;
import ink.recognition.RecognitionOptions;

/**
 * StrokeManager casts its listener to this class, so implementing StrokeListener is what lets this
 * view be stored there.
 */
public class handviewi extends LinearLayout  implements KeyboardActionHost, StrokeManager.StrokeListener{

  public DrawingView drawingView;
  public ColorStateList textColor;
  public Drawable background;
  /**
   * StrokeManager reads this same instance's text and language back through the listener cast.
   */
  @VisibleForTesting public final StrokeManager strokeManager = new StrokeManager();
  public NumberClickListener numberClickListener;
  /**
   * updateLanguageLabel picks label text for "my", "th", "ko" and "en"; any other value leaves the
   * label text unchanged.
   */
  public String language;
  public boolean convertText;
  public TextView label;
  public handviewi(Context context, AttributeSet attrs) {
    super(context, attrs);

  }
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void setOnKeyboardActionListener(KeyboardActionListener onKeyboardActionListener) {
     ActionClickListener actionListener = new ActionClickListener(onKeyboardActionListener);
    // Key button
    findViewById(R.id.enter).setOnClickListener(actionListener);
    findViewById(R.id.space).setOnClickListener(actionListener);
    findViewById(R.id.switchToKeyboardButton).setOnClickListener(actionListener);
    // Delete repeats while held: the first repeat comes after ActionClickListener.repeatDelay,
    // then one every 50 ms.
    findViewById(R.id.del).setOnTouchListener(new RepeatListener(ActionClickListener.repeatDelay, 50L, actionListener));

    drawingView = findViewById(R.id.drawing_view);
    // The drawing view stays hidden until updateLanguageLabel receives "0", the only shown path
    // that makes it visible again.
    drawingView.setVisibility(View.GONE);
    label=findViewById(R.id.text);
    drawingView.setOnTouchListener(new DrawingTouchListener(this));
    if(background != null) {
      drawingView.setBackground(background);
    }
    if (textColor != null) {
      label.setTextColor(textColor);
    }
    // The touch listener, the drawing view and reset() below all work on the same ink.
    drawingView.strokeManager = strokeManager;
    if (textColor != null) {
      drawingView.strokePaint.setColor(textColor.getDefaultColor());
      drawingView.inkPaint.setColor(textColor.getDefaultColor());
    }
    // The listener must be set before updateLanguageLabel runs below, or the label is never
    // updated.
    strokeManager.listener = this;
    strokeManager.view = drawingView;
    strokeManager.enabled = true;

    // Drop the previous model and recognizer, then set up the ones for the current language.
    ModelManager modelManager = strokeManager.modelManager;
    modelManager.model = null;
    DigitalInkRecognizer oldRecognizer = modelManager.recognizer;
    // Closing the old client before dropping it lets a repeated call for a new language release
    // the previous recognizer.
    if (oldRecognizer != null) {
      oldRecognizer.close();
    }
    modelManager.recognizer = null;
    DigitalInkRecognitionModelIdentifier modelIdentifier = null;
    // A language that fails to parse is logged, and the model and recognizer stay null. The
    // download below then reports "Model not selected."
    try {
      modelIdentifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(language);
    } catch (MlKitException e) {
      Log.e("MLKD.ModelManager", "Failed to parse language '" + language + "'");
    }
    if (modelIdentifier != null) {
      RecognitionModel model = modelManager.model = new RecognitionModel(modelIdentifier);
      RecognitionOptions options = new RecognitionOptions(model, 10, null);
      modelManager.recognizer = DigitalInkRecognition.getClient(options);
      Log.i("MLKD.ModelManager",
          "Model set for language '" + language + "' ('" + modelIdentifier.getLanguageTag() + "').");
    }

    // Download the selected model.
    strokeManager.updateLanguageLabel(" Data Download started.");
    RecognitionModel selectedModel = modelManager.model;
    Task<String> downloadTask;
    if (selectedModel == null) {
      // The task has already succeeded with this message, so the success listener still runs when
      // no model was chosen.
      downloadTask = Tasks.forResult("Model not selected.");
    } else {
      RemoteModelManager remoteModelManager = modelManager.remoteModelManager;
      DownloadConditions conditions = new DownloadConditions.Builder().build();
      Task<Void> modelTask = remoteModelManager.download(selectedModel, conditions);
      downloadTask = modelTask.onSuccessTask(ModelManager.DOWNLOAD_SUCCEEDED).addOnFailureListener(FailureHandlers.DOWNLOAD_FAILURE);
    }
    // The success listener is attached to whichever task was built; a failed download never
    // calls it.
    downloadTask.addOnSuccessListener(new StrokeSuccessListener(strokeManager));
    // reset() clears the ink, cancels a pending commit and aborts a running session; its
    // commitText("") leaves numberClickListener uncalled because the text is empty.
    strokeManager.reset();
  }
  public void setOnNumberClickedListener(NumberClickListener listener) {
    this.numberClickListener = listener;
  }
  public interface NumberClickListener {
    void onNumberclicked(String text);
  }
}
