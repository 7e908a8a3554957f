/*
 * Handles the frame keyboard's enter, delete, close and add taps. The first three only send a key
 * code to the shared KeyboardActionListener, while add opens the clip-history screen before
 * sending -3. onClick dispatches on view id and throws IllegalArgumentException for any id it does
 * not list.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;
import app.clip.history.ClipHistoryFragment;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * A click listener for the keys in the frame keyboard.
 */

public class FrameKeyboardClickListener implements View.OnClickListener {

  public final KeyboardActionListener keyboard;
  public FrameKeyboardClickListener(KeyboardActionListener keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.enter:
        handleEnterKeyClick();
        break;
      case R.id.del:
        handleDeleteKeyClick(view);
        break;
      case R.id.a:
        handleCloseClick(view);
        break;
      case R.id.add:
        handleAddClick(view);
        break;
      default:
        throw new IllegalArgumentException(
            "Failed to handle view id " + view.getId() + " in FrameKeyboardViewClickListener");
    }
  }

  private void handleEnterKeyClick() {
    // 10 is the int value of the newline char '\n'; the search-bar enter key sends the same code.
    keyboard.onKey(10, null, 0, null, true);
  }

  private void handleDeleteKeyClick(View view) {
    keyboard.onKey(
             -5, null, 0, null, true);

  }


  private void handleAddClick(View view) {
    // Follows the same steps as BottomBarClickListener's clipboard handler. It adds
    // ClipHistoryFragment as the root of MainSettingsActivity, starts it as a new task kept out of
    // history and recents, and then sends -3.
    final Intent settingsActivity =
            FragmentChauffeurActivity.createStartActivityIntentForAddingFragmentToUi(view.getContext(),
                    MainSettingsActivity.class,
                    new ClipHistoryFragment(),
                    TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
    settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    view.getContext().startActivity(settingsActivity);
    settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    keyboard.onKey(-3, null, 0, null, true);

  }

  private void handleCloseClick(View view) {
    // Sends 0, the close code shared with the other bar listeners.
    keyboard.onKey(
            0, null, 0, null, true);
  }
}
