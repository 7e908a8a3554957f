/*
 * Routes taps on bottom-bar views to actions: several open a screen inside MainSettingsActivity,
 * one opens an external page, and the rest only send a key code to the shared
 * KeyboardActionListener. onClick picks a handler by view id. Each screen-opening handler asks
 * FragmentChauffeurActivity for an intent that adds a given fragment to MainSettingsActivity,
 * starts it, and then sends key code -3. The listener passed to the constructor is the only state.
 */
package app.ui.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import actions.KeyboardActionListener;
import app.clip.history.ClipHistoryFragment;
import app.keyboard.ui.OneHandFragment;
import app.keyboard.ui.ThemeListFragment;
import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;
import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

/**
 * A click listener for the keys in the Bottom Bar.
 */
public class BottomBarClickListener implements View.OnClickListener {
  public final KeyboardActionListener keyboard;
  public BottomBarClickListener(KeyboardActionListener keyboard) {
    this.keyboard = keyboard;
  }

  @Override
  public void onClick(View view) {
    // Six ids, sticker through sug, all open the same ThemeListFragment screen. Any id not listed
    // throws IllegalArgumentException, so a new bottom-bar view needs its own case before this
    // listener is attached to it.
    switch (view.getId()) {
      case R.id.sticker:
      case R.id.tm:
      case R.id.wp:
      case R.id.fnc:
      case R.id.bg:
      case R.id.sug:
        handleEmojiKeyClick(view);
        break;
      case R.id.one:
        handleOneKeyClick(view);
        break;
      case R.id.fn:
        handleClipboardClick(view);
        break;
      case R.id.lk:
        handleLikeClick(view);
        break;
      case R.id.share:
        handleShareClick();
        break;
      case R.id.ecloses:
        handleCloseClick();
        break;
      default:
        throw new IllegalArgumentException(
            "Failed to handle view id " + view.getId() + " in FrameKeyboardViewClickListener");
    }
  }

  private void handleShareClick() {
    // -45100 is also what EditKeysClickListener sends for its share id.
    keyboard.onKey(-45100, null, 0, null, true);
  }

  /**
   * Opens ThemeListFragment as the root fragment of MainSettingsActivity, then sends -3.
   * handleClipboardClick and handleOneKeyClick repeat these steps with ClipHistoryFragment and
   * OneHandFragment.
   */
  private void handleEmojiKeyClick(View view) {
    final Intent settingsActivity =
            FragmentChauffeurActivity.createStartActivityIntentForAddingFragmentToUi(view.getContext(),
                    MainSettingsActivity.class,
                    new ThemeListFragment(),
                    TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
    // NEW_TASK is required when startActivity is called from a context that is not an Activity.
    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the screen out of the back stack and the recents
    // list once the user leaves it.
    settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    view.getContext().startActivity(settingsActivity);
    settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    keyboard.onKey(-3, null, 0, null, true);
  }
  private void handleClipboardClick(View view) {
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

  private void handleOneKeyClick(View view) {
    final Intent settingsActivity =
            FragmentChauffeurActivity.createStartActivityIntentForAddingFragmentToUi(view.getContext(),
                    MainSettingsActivity.class,
                    new OneHandFragment(),
                    TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);
    settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    view.getContext().startActivity(settingsActivity);
    settingsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    keyboard.onKey(-3, null, 0, null, true);
  }

  private void handleLikeClick(View view) {
    // First tries an app-specific URI. When no activity can handle it, startActivity throws
    // ActivityNotFoundException, and the catch turns that into a second attempt with a web URL. If
    // the second start also throws, the exception leaves this method and the closing onKey(-3) is
    // not sent.
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      view.getContext().startActivity(intent);

    } catch (Exception e) { //Open url in browser

      Intent intents = new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://www.facebook.com/100000000000001"));
      intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      view.getContext().startActivity(intents);

    }
    keyboard.onKey(-3, null, 0, null, true);
  }
  private void  handleCloseClick() {
    // Sends key code 0, the same close code used by the edit-keys, frame and search-bar listeners.
    keyboard.onKey(0, null, 0, null, true);
  }
}
