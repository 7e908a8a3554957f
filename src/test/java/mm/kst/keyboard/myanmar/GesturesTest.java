/*
 * Robolectric tests that drive KKeyboard through KeyboardHarness and read back the field text, the
 * keyboard view's pop texts, the candidate strip or the service's silentMode flag. Each test
 * builds its own harness. Preferences written before that shape the keyboard as it is built, and
 * ones written afterwards are picked up by the keys pressed after them. Touches go in as synthetic
 * motion events, and the main looper is idled so that posted work, such as hold timers and
 * broadcasts, runs before the asserts.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import java.util.Arrays;

import keyboards.KeyboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pop text, the gestures on the keyboard view, gesture typing with the candidate strip, and the
 * click feedback in silent mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {

    /**
     * Stores a string preference with commit, which writes synchronously, so the very next key
     * press already sees the value; boolean settings are written inline in the tests instead.
     */
    private static void pref(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    @Test
    public void popTextShowsOnlyWhilePopOnIsSet() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("a");
        // With popon unset, typing leaves the view's popTexts list empty.
        assertTrue(keyboard.keyboardView().popTexts.isEmpty());
        pref("popon", "true");
        keyboard.type("b");
        // Once popon is true, the next key adds a pop text carrying the default text, since no
        // poptext value has been set yet.
        assertEquals("\u2744\uFE0F", keyboard.keyboardView().popTexts.get(0).text.toString());
        pref("poptext", "*");
        keyboard.type("c");
        // A poptext value changes the text of later pops; the newest entry sits at the end of the
        // list, so the last index is read.
        assertEquals("*", keyboard.keyboardView().popTexts.get(keyboard.keyboardView().popTexts.size() - 1).text.toString());
        // A top-row key's text rises over the toolbar row, outside the keyboard view.
        keyboard.type("e");
        // Clipping is off on the parent, otherwise the raised text would be cut at the view's top
        // edge.
        assertFalse(((ViewGroup) keyboard.keyboardView().getParent()).getClipChildren());
    }

    @Test
    public void swipesSendTheirConfiguredCodes() {
        KeyboardHarness keyboard = new KeyboardHarness();
        KeyboardLayout.Key g = keyboard.findKey("g");
        float x = g.x + g.width / 2f;
        float y = g.y + g.height / 2f;
        // Half the view's width, long enough for both touches below to act as swipes rather than
        // taps on g.
        int far = keyboard.keyboardView().getWidth() / 2;
        // Upward swipe from the centre of g over 100 ms; no up action is set here, yet the next
        // letter comes out capital.
        keyboard.touch(x, y, x, y - far, 100);
        keyboard.type("a");
        assertEquals("A", keyboard.text());
        // -5, the code that the delete key carries in the other tests, becomes the right-swipe
        // action.
        pref(RuntimeEnvironment.getApplication().getString(com.JKeyBoard.kurdish.languge.R.string.settings_key_swipe_right_action), "-5");
        // A rightward swipe of the same length centred on g; it removes the A and types no g.
        keyboard.touch(x - far / 2f, y, x + far / 2f, y, 100);
        assertEquals("", keyboard.text());
    }

    @Test
    public void holdingSpaceSendsItsHoldCode() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("ab");
        pref(RuntimeEnvironment.getApplication().getString(com.JKeyBoard.kurdish.languge.R.string.settings_key_space_hold_action), "-5");
        KeyboardLayout.Key space = keyboard.findKey("32");
        float x = space.x + space.width / 2f;
        float y = space.y + space.height / 2f;
        // Events are dispatched by hand because touch() sends its whole gesture before idling the
        // looper, so a hold timer could never fire between down and up; here 600 ms of virtual
        // time pass while the key is held.
        keyboard.keyboardView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        keyboard.keyboardView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 700, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // One character fewer than ab: the hold sent the delete code, and the release added no
        // space.
        assertEquals("a", keyboard.text());
    }

    @Test
    public void gestureOverLettersCommitsTheBestWordAndOffersOthers() {
        // Gesture typing is switched on before the harness builds the keyboard.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(com.JKeyBoard.kurdish.languge.R.string.settings_key_gesture_typing), true).commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        // The first key counts, and the taps before a gesture add no points to it.
        keyboard.drag("w", "o", "r", "l", "d");
        assertEquals("world", keyboard.text());
        keyboard.press("32");
        keyboard.type("a");
        keyboard.drag("h", "e", "l", "o");
        // The tapped a stays in place, and the gesture word is appended straight after it with no
        // space.
        assertEquals("world ahello", keyboard.text());
        // The committed best word comes first in the strip, followed by the alternates in this
        // exact order.
        assertEquals(Arrays.asList("hello", "her", "he", "him", "here"), keyboard.ime.candidateView.getSuggestions());
        // Picking here replaces the gesture word hello in the field.
        keyboard.ime.pickSuggestion("here", false);
        keyboard.drag("h", "e", "l", "o");
        // After a picked word, the next gesture word arrives after a space.
        assertEquals("world ahere hello", keyboard.text());
    }

    @Test
    public void ringerModeSetsSilentModeAndKeysStillVibrate() {
        // A vibration duration and key sound are both set before the harness is built.
        pref(RuntimeEnvironment.getApplication().getString(com.JKeyBoard.kurdish.languge.R.string.settings_key_vibrate_on_key_press_duration), "20");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(com.JKeyBoard.kurdish.languge.R.string.settings_key_sound_on), true).commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        AudioManager audio = keyboard.ime.audioManager;
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The ringer change reaches the service only through this broadcast, which is delivered
        // once the looper idles.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(keyboard.ime.silentMode);
        keyboard.type("a");
        // Even in silent mode, a key press still starts the vibrator.
        assertTrue(Shadows.shadowOf(keyboard.ime.vibrator).isVibrating());
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();
        // Returning the ringer to normal clears the flag again.
        assertFalse(keyboard.ime.silentMode);
    }
}
