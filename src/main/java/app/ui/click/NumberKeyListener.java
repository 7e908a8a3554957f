package app.ui.click;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;

/**
 * The number pad's keys: enter, space, delete and back to the keyboard send their key codes.
 */
public class NumberKeyListener implements View.OnClickListener {

  /**
   * How long delete is held before it starts repeating, in milliseconds.
   */
  public static final long keyTint = 500L;

  public final KeyboardActionListener keyboard;

  public NumberKeyListener(KeyboardActionListener keyboard) {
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
