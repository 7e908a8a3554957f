/*
 * Turns taps on the search bar's enter, switch-to-keyboard, delete and bar views into key codes
 * for the shared KeyboardActionListener. It dispatches on view id and throws
 * IllegalArgumentException for any other id.
 */
package app.ui.click;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import java.util.concurrent.TimeUnit;

import actions.KeyboardActionListener;

/**
 * A click listener for the keys in the search bar.
 */

public class SearchBarClickListener implements View.OnClickListener {
  /**
   * TimeUnit.SECONDS.toMillis(1) is 1000, so this is 1000 / 2 = 500 milliseconds; the long
   * division is exact.
   */
  public static final long CLICK_DELAY_MS = TimeUnit.SECONDS.toMillis(1) / 2;
  public final KeyboardActionListener keyboard;
  public SearchBarClickListener(KeyboardActionListener keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.enter:
        handleEnterKeyClick();
        break;
      case R.id.switchToKeyboardButton:
        handleCloseClick();
        break;
      case R.id.del:
        handleDeleteKeyClick();
        break;
      case R.id.searchbarview:
        handleSearchBarClick();
        break;
      default:
        throw new IllegalArgumentException(
            "Failed to handle view id " + view.getId() + " in FrameKeyboardViewClickListener");
    }
  }
  private void handleEnterKeyClick() {
    keyboard.onKey(10, null, 0, null, true);
  }

  private void handleDeleteKeyClick() {
    keyboard.onKey(
            -5, null, 0, null, true);

  }

  private void handleSearchBarClick() {
    // Sends -11111111 for a tap on the bar itself, a code none of the other listeners send.
    keyboard.onKey(-11111111, null, 0, null, true);

  }

  private void handleCloseClick() {
    // The switch-to-keyboard button sends 0, the same close code as the other bars.
    keyboard.onKey(
             0, null, 0, null, true);
  }
}
