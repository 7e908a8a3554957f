package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.handlers.ClipTextConverter;
import mm.kst.keyboard.myanmar.ChoiceHolder;
import mm.kst.keyboard.myanmar.KApp;
import recognition.ModelManager;
import recognition.StrokeHandlerCallback;
import ink.recognition.Ink;
import ink.recognition.Point2;
import ink.recognition.Stroke;

/**
 * Collects the strokes drawn on the handwriting panel into an ink, has the recognizer read it, and
 * commits the top candidate to the panel once no stroke has followed for CONVERSION_TIMEOUT_MS.
 */
public class StrokeManager {

  private static final String TAG = "MLKD.StrokeManager";

  /** How long after a recognition started its text waits for further strokes, in milliseconds. */
  public static final long CONVERSION_TIMEOUT_MS = 1000;
  /** The handler message that commits the recognized text. */
  public static final int TIMEOUT_TRIGGER = 1;

  public interface StrokeListener {

  }

  /**
   * The view the strokes are drawn on: told when the ink it shows was committed.
   */
  public interface StrokeCallback {
    void onContentChanged();
  }

  public InkSession session = null;
  @VisibleForTesting public ModelManager modelManager = new ModelManager();

  public final List<InkSession.LanguageModel> strokes = new ArrayList<>();

  public Stroke.Builder inkBuilder = new Stroke.Builder();
  public Ink.Builder recognitionBuilder = new Ink.Builder();
  public boolean strokeStarted = false;

  @Nullable public StrokeCallback view = null;
  @Nullable public StrokeListener listener = null;
  public boolean enabled = true;
  public String text = "";
  public String language = "";
  public final Handler handler = new Handler(new StrokeHandlerCallback(this));
  public final ChoiceHolder app = KApp.choiceHolder;

  /**
   * Replaces both builders with fresh ones and drops the collected strokes. A session that has
   * already completed is left unmarked. Only an unfinished one is flagged as aborted.
   */
  public void reset() {
    Log.i(TAG, "reset");
    recognitionBuilder = new Ink.Builder();
    inkBuilder = new Stroke.Builder();
    strokeStarted = false;
    strokes.clear();
    handler.removeMessages(TIMEOUT_TRIGGER);

    // Cancel a session that has not completed yet.
    if (session != null && !session.completed.get()) {
      session.aborted.set(true);
    }

    // The text is empty here, so commitText only clears the stored text and does not call the
    // number click listener.
    commitText("");
  }

  /**
   * Adds a touch event of the drawing view to the current stroke. A finished stroke goes into the
   * ink, and the ink is recognized when the manager is enabled. Each event holds back the pending
   * commit, so strokes drawn in quick succession are read as one.
   */
  public boolean addNewTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    float x = event.getX();
    float y = event.getY();
    long t = System.currentTimeMillis();
    handler.removeMessages(TIMEOUT_TRIGGER);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        inkBuilder.addPoint(new Point2(x, y, t));
        break;
      case MotionEvent.ACTION_UP:
        inkBuilder.addPoint(new Point2(x, y, t));
        recognitionBuilder.addStroke(inkBuilder.build());
        inkBuilder = new Stroke.Builder();
        strokeStarted = true;
        if (enabled) {
          recognize();
        }
        break;
      default:
        return false;
    }
    return true;
  }

  /**
   * Starts a session that recognizes the ink drawn so far, when the ink changed, a recognizer is
   * set and its model is downloaded. The text is committed by the timeout message.
   */
  public Task<String> recognize() {
    if (!strokeStarted || recognitionBuilder.isEmpty()) {
      Log.i(TAG, "No recognition, ink unchanged or empty");
      return Tasks.forResult(null);
    }
    if (modelManager.recognizer == null) {
      Log.i(TAG, "Recognizer not set");
      return Tasks.forResult(null);
    }
    return modelManager.checkIsModelDownloaded().onSuccessTask(downloaded -> {
      if (!downloaded) {
        Log.i(TAG, "Model not downloaded yet");
        return Tasks.forResult(null);
      }
      strokeStarted = false;
      session = new InkSession(modelManager.recognizer, recognitionBuilder.build());
      handler.sendMessageDelayed(handler.obtainMessage(TIMEOUT_TRIGGER), CONVERSION_TIMEOUT_MS);
      return session.run();
    });
  }

  /**
   * Commits the text of a completed session and starts a new ink, clearing the drawing view.
   */
  public void commitResult() {
    if (session != null && session.completed.get() && session.currentModel != null) {
      strokes.add(session.currentModel);
      Log.i(TAG, "Successful recognition: " + session.currentModel.languageTag);
      recognitionBuilder = new Ink.Builder();
      inkBuilder = new Stroke.Builder();
      strokeStarted = false;
      commitText(session.currentModel.languageTag);
      if (view != null) {
        view.onContentChanged();
      }
    }
  }

  /**
   * The listener must be a handviewi, because it is cast without a check. Empty text is stored,
   * but nothing is shown or sent. Non-empty text makes the label visible and is passed on,
   * converted first when the view's convertText is set.
   */
  public final void commitText(String t) {
    text = t;
    if (listener != null) {
      handviewi hand=(handviewi) listener;
      if (!hand.strokeManager.text.isEmpty()) {
        hand.label.setVisibility(View.VISIBLE);
        if(!hand.convertText) {
          hand.numberClickListener.onNumberclicked(hand.strokeManager.text);
        }else{
          hand.numberClickListener.onNumberclicked(String.valueOf(ClipTextConverter.convert(hand.strokeManager.text)));
        }
      }
    }
  }

  /**
   * The value "0" shows the drawing view and a fixed prompt for the view's language. Any other
   * value is shown after a language name, e.g. "English" + " Data Download started.". A language
   * outside the four cases leaves the label text unchanged.
   */
  public final void updateLanguageLabel(String t) {
    language = t;
    if (listener != null) {
      handviewi hand = (handviewi) listener;
      if (!hand.strokeManager.language.isEmpty()) {
        if (hand.language != null) {
          if (hand.strokeManager.language.equals("0")) {
            if (hand.drawingView != null) {
              hand.drawingView.setVisibility(View.VISIBLE);
            }
            switch (hand.language) {
              case "my":
                hand.label.setText("\u1024\u1014\u1031\u101b\u102c\u1010\u103d\u1004\u103a \u101c\u1000\u103a\u1016\u103c\u1004\u1037\u103a\u101b\u1031\u1038\u1015\u102b\u104b");
                break;
              case "th":
                hand.label.setText("\u0e40\u0e02\u0e35\u0e22\u0e19\u0e14\u0e49\u0e27\u0e22\u0e25\u0e32\u0e22\u0e21\u0e37\u0e2d\u0e17\u0e35\u0e48\u0e19\u0e35\u0e48!");
                break;
              case "ko":
                hand.label.setText("\uc5ec\uae30\uc5d0 \uc190\uae00\uc528!");
                break;
              case "en":
                hand.label.setText("Handwrite here!");
                break;
            }
          }else{
            switch (hand.language) {
              case "my":
                hand.label.setText("Myanmar"+hand.strokeManager.language);
                break;
              case "th":
                hand.label.setText("Thai"+hand.strokeManager.language);
                break;
              case "ko":
                hand.label.setText("Korean"+hand.strokeManager.language);
                break;
              case "en":
                hand.label.setText("English"+hand.strokeManager.language);
                break;
            }
          }
        }
        if (hand.label != null) {
          hand.label.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
