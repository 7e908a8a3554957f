package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.handlers.ClipTextConverter;
import mm.kst.keyboard.myanmar.ChoiceHolder;
import mm.kst.keyboard.myanmar.KApp;
import recognition.ModelManager;
import recognition.StrokeHandlerCallback;
import ink.recognition.e_2;

public class StrokeManager {

  private static final String TAG = "MLKD.StrokeManager";

  public interface StrokeListener {

  }

  public interface StrokeCallback {


  }

  public InkSession session = null;
  @VisibleForTesting public ModelManager modelManager = new ModelManager();

  public final List<InkSession.LanguageModel> strokes = new ArrayList<>();

  public e_2.c_2.a_2 inkBuilder = new e_2.c_2.a_2();
  public e_2.a_2 recognitionBuilder = new e_2.a_2();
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
    recognitionBuilder = new e_2.a_2();
    inkBuilder = new e_2.c_2.a_2();
    strokeStarted = false;
    strokes.clear();

    // Cancel a session that has not completed yet.
    if (session != null && !session.completed.get()) {
      session.aborted.set(true);
    }

    // The text is empty here, so commitText only clears the stored text and does not call the
    // number click listener.
    commitText("");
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
