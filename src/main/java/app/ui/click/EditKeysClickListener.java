/*
 * Turns each tap in the edit panel into one fixed key code for the shared KeyboardActionListener.
 * Every call passes null as the second and fourth arguments, 0 as the third and true as the last.
 * No handler keeps state or does anything besides that single onKey call, so the only contract is
 * which code each id maps to.
 */
package app.ui.click;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;

/**
 * A click listener for the keys in the Edit keyboard.
 */
public class EditKeysClickListener implements View.OnClickListener {
  public final KeyboardActionListener keyboard;
  public EditKeysClickListener(KeyboardActionListener keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onClick(View view) {
    // The ids must be compile-time constants, and no two may share a value, or the duplicate case
    // labels stop the switch from compiling. Unknown ids throw IllegalArgumentException.
    switch (view.getId()) {
      case R.id.cut:
        handleTextCutClick();
        break;
      case R.id.past:
        handleTextPasteClick();
        break;
      case R.id.down:
        handleTextDownClick();
        break;
      case R.id.r:
        handleTextRightClick();
        break;
      case R.id.l:
        handleTextLeftClick();
        break;
      case R.id.up:
        handleTextUpClick();
        break;
      case R.id.home:
        handleTextHomeClick();
        break;
      case R.id.end:
        handleTextEndClick();
        break;
      case R.id.all:
        handleTextAllClick();
        break;
      case R.id.copy:
        handleTextCopyClick();
        break;
      case R.id.share:
        handleTextShareClick();
        break;
      case R.id.ecloses:
        handleCloseClick();
        break;
      case R.id.del:
        handleDeleteKeyClick();
        break;
      case R.id.space:
        handleSpaceKeyClick();
        break;
      default:
        throw new IllegalArgumentException(
            "Failed to handle view id " + view.getId() + " in FrameKeyboardViewClickListener");
    }
  }
  private void handleTextShareClick() {
    // -45100 is also what BottomBarClickListener sends for its share id.
    keyboard.onKey(-45100, null, 0, null, true);
  }
  private void handleTextCutClick() {
    // Cut, copy, select-all and paste send -131, -130, -135 and -132, all within the -130 to -135
    // range.
    keyboard.onKey(-131, null, 0, null, true);
  }
  private void  handleTextCopyClick() {
    keyboard.onKey(-130, null, 0, null, true);
  }
  private void handleTextAllClick() {
    keyboard.onKey(-135, null, 0, null, true);
  }
  private void handleTextPasteClick() {
    keyboard.onKey(-132, null, 0, null, true);
  }
  private void handleTextUpClick() {
    // The cursor handlers send codes from -20 to -25: left -20, right -21, up -22, down -23, home
    // -24 and end -25.
    keyboard.onKey(
            -22, null, 0, null, true);
  }

  private void handleTextDownClick() {
    keyboard.onKey(
            -23, null, 0, null, true);

  }
  private void handleTextHomeClick() {
    keyboard.onKey(
            -24, null, 0, null, true);

  }
  private void handleTextEndClick() {
    keyboard.onKey(
            -25, null, 0, null, true);

  }
  private void handleTextLeftClick() {
    keyboard.onKey(
            -20, null, 0, null, true);
  }

  private void handleTextRightClick() {
    keyboard.onKey(
            -21, null, 0, null, true);
  }

  private void handleSpaceKeyClick() {
    // The char literal ' ' widens to the int 32, so space is sent as its character value, unlike
    // the negative codes the other keys send.
    keyboard.onKey(' ', null, 0, null, true);
  }
  private void handleCloseClick() {
    // Code 0 is also what the bottom-bar, frame and search-bar listeners send on close.
    keyboard.onKey(0, null, 0, null, true);
  }
  private void handleDeleteKeyClick() {
    // -5 matches the delete code of the frame and search-bar listeners.
    keyboard.onKey(-5, null, 0, null, true);
  }
}
