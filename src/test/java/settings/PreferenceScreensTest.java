/*
 * Opens preference screens of the settings list inside MainSettingsActivity, changes a setting as
 * a user would, and checks that a KeyboardHarness then follows the new value. open selects the
 * settings tab and clicks a row of settinre by position. tap clicks a preference by its visible
 * title, and choose also picks an entry from the list dialog that opens. layOut gives a
 * RecyclerView a tall layout so rows far down a screen have views. The activity from setUp stays
 * alive, so several tests change settings while a harness already exists.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.TimeUnit;

import keyboards.KeyboardLayout;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The preference screens of the settings list (Dictionary, More, Sound and vibration, Keyboard
 * size): what is picked on them is what the keyboard then does.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceScreensTest {

    /**
     * Built in setUp; open, tap and choose all act on it.
     */
    public MainSettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        // 1.3.6 stored as false keeps the first-run dialog from covering the screens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("1.3.6", "false").commit();
        activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    private static void layOut(RecyclerView list) {
        // tap searches only rows that have child views, so 6000 px of height is laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    /** Opens the row of the settings list at that position. */
    private PreferenceFragmentCompat open(int position) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_settings);
        shown();
        RecyclerView rows = activity.findViewById(R.id.settinre);
        layOut(rows);
        // The tests use positions 0 Dictionary, 1 More, 2 Sound and vibration and 3 Keyboard size.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.toollin).performClick();
        return (PreferenceFragmentCompat) shown();
    }

    /** Taps the preference with that title on the screen. */
    private void tap(PreferenceFragmentCompat screen, String title) {
        RecyclerView list = screen.getListView();
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(android.R.id.title);
            // Rows without a title view give null and are skipped.
            if (text != null && text.getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                // Flushes the click's fragment and looper work before the caller checks the
                // result.
                shown();
                return;
            }
        }
        throw new AssertionError("no preference " + title);
    }

    /** Taps a list preference and picks that choice in its dialog. */
    private void choose(PreferenceFragmentCompat screen, String title, String choice) {
        tap(screen, title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the latest dialog Robolectric recorded, so the tapped preference must open a list
        // dialog.
        ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(choice)) {
                // Choices are matched by their shown text, and the item click is given a newly
                // built row view for that position.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Lets the dialog's choice be saved and the dialog close before the caller goes
                // on.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    private static void holdSpace(KeyboardHarness keyboard, long millis) {
        // Space is found by its key code, 32.
        KeyboardLayout.Key space = keyboard.findKey("32");
        float x = space.x + space.width / 2f;
        float y = space.y + space.height / 2f;
        keyboard.keyboardView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The idle between down and up advances the looper clock by millis, which decides whether
        // the hold delay is reached.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        keyboard.keyboardView().dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void moreScreenSwipeChoiceIsWhatTheSwipeDoes() {
        choose(open(1), "Swipe up", "Delete");
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("ab");
        KeyboardLayout.Key g = keyboard.findKey("g");
        // Drags from g's centre upward by half the keyboard's width over 100 ms; with Delete
        // chosen for Swipe up, this removes the b.
        keyboard.touch(g.x + g.width / 2f, g.y + g.height / 2f, g.x + g.width / 2f, g.y - keyboard.keyboardView().getWidth() / 2f, 100);
        assertEquals("a", keyboard.text());
    }

    @Test
    public void landscapeFullScreenFollowsTheMoreScreen() {
        PreferenceFragmentCompat more = open(1);
        KeyboardHarness keyboard = new KeyboardHarness();
        assertFalse(keyboard.ime.onEvaluateFullscreenMode());
        RuntimeEnvironment.setQualifiers("+land");
        // After the switch to landscape, the harness is bound again so the IME evaluates full
        // screen in the new orientation.
        keyboard.bind();
        // On by default after the first start.
        assertTrue(keyboard.ime.onEvaluateFullscreenMode());
        // Each tap toggles the switch, and the IME that is already bound reads the new value.
        tap(more, "Full screen in landscape");
        assertFalse(keyboard.ime.onEvaluateFullscreenMode());
        tap(more, "Full screen in landscape");
        assertTrue(keyboard.ime.onEvaluateFullscreenMode());
    }

    @Test
    public void dictionaryScreenShowSuggestionsOffKeepsTheStripEmpty() {
        PreferenceFragmentCompat dictionary = open(0);
        // Gesture typing is toggled so that drag can type a word.
        tap(dictionary, "Gesture typing");
        tap(dictionary, "Show suggestions");
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.drag("h", "e", "l", "o");
        assertEquals("hello", keyboard.text());
        // With Show suggestions off, the drag still types hello but the strip stays empty.
        assertTrue(keyboard.ime.candidateView.getSuggestions().isEmpty());
        tap(dictionary, "Show suggestions");
        keyboard.drag("h", "e", "l", "o");
        // Toggled back on, the same drag puts hello first in the strip.
        assertEquals("hello", keyboard.ime.candidateView.getSuggestions().get(0).toString());
    }

    @Test
    public void soundAndVibrationScreenSetsTheKeyVibration() {
        choose(open(2), "Vibration on key press", "Medium");
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("a");
        // Medium gives a 35 ms vibration on a key press.
        assertEquals(35, Shadows.shadowOf(keyboard.ime.vibrator).getMilliseconds());
    }

    @Test
    public void keyboardSizeScreenSetsTheKeyHeightsAndTheHoldDelay() {
        PreferenceFragmentCompat size = open(3);
        KeyboardHarness keyboard = new KeyboardHarness();
        int normal = keyboard.keyboardView().getMeasuredHeight();
        choose(size, "Keyboard height", "Tall (120%)");
        // Binding again makes the keyboard measure at the new height.
        keyboard.bind();
        // Tall is 120%, so the new height is compared with 1.2 times the earlier one, within 2 px.
        assertEquals(normal * 1.2, keyboard.keyboardView().getMeasuredHeight(), 2);
        keyboard.type("hi");
        assertEquals("hi", keyboard.text());

        // Held space deletes (its hold action); whether 300 ms is a hold is the delay's say.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(activity.getString(R.string.settings_key_space_hold_action), "-5").commit();
        // With a 200 ms delay a 300 ms press is a hold, so space runs its hold action, -5, and
        // deletes the i.
        choose(size, "Long-press delay", "Very fast (200 ms)");
        holdSpace(keyboard, 300);
        assertEquals("h", keyboard.text());
        choose(size, "Long-press delay", "Slow (500 ms)");
        // With a 500 ms delay the same 300 ms press is a tap, which types a space instead.
        holdSpace(keyboard, 300);
        assertEquals("h ", keyboard.text());
    }
}
