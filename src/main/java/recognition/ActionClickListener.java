package recognition;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;

/**
 * The handwriting panel's keys: enter, space, delete and back to the keyboard send their key
 * codes to the keyboard.
 */
public class ActionClickListener implements View.OnClickListener {

  /** How long delete is held before it starts repeating, in milliseconds. */
  public static final long repeatDelay = 500L;

  public final KeyboardActionListener keyboard;

  public ActionClickListener(KeyboardActionListener keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.enter) {
      keyboard.onKey(10, null, 0, null, true);
    } else if (id == R.id.space) {
      keyboard.onKey(32, null, 0, null, true);
    } else if (id == R.id.del) {
      keyboard.onKey(-5, null, 0, null, true);
    } else if (id == R.id.switchToKeyboardButton) {
      // 0 closes the open panel and brings the keyboard back.
      keyboard.onKey(0, null, 0, null, true);
    }
  }
}
