/*
 * Drives the toolbar of the input method bound by KeyboardHarness, where each tool button swaps a
 * panel into the input view's container in place of the key view. The tests check which children
 * are visible and how the panels act on the text field. They also check the intents the setting
 * bar starts, and the scale and pivot the one-hand dialog gives the key view. Helpers share one
 * pattern: a click, then an idle of the main looper so posted work runs, then a relayout so sizes
 * are current. shown() reads the visible panels as a space-separated list of resource entry names,
 * which each test compares with the panel it expects.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.clip.history.ClipHistoryFragment;
import app.keyboard.ui.OneHandFragment;
import app.keyboard.ui.ThemeListFragment;

import com.JKeyBoard.kurdish.languge.R;


import keyboard.input.KeyboardActionHost;

import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The panels the toolbar puts in the keyboard's place (number pad, setting bar, editor, clipboard,
 * emoji, handwriting) and the one-hand dialog, on the input method bound to a field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolbarPanelsTest {

    /**
     * If the view is absent, the assertion message is the id's resource entry name, so a missing
     * panel names itself in the failure.
     */
    private static View view(KeyboardHarness keyboard, int id) {
        View view = keyboard.inputView.findViewById(id);
        assertNotNull(keyboard.inputView.getResources().getResourceEntryName(id), view);
        return view;
    }

    /**
     * Idling after the click runs any work the click posts. The relayout then gives a newly shown
     * panel a real height for later size checks.
     */
    private static void tap(KeyboardHarness keyboard, int id) {
        view(keyboard, id).performClick();
        ShadowLooper.idleMainLooper();
        keyboard.layout();
    }

    /**
     * The ids of the panels and the keyboard shown in the container.
     */
    private static String shown(KeyboardHarness keyboard) {
        // Only visible children that are KeyboardActionHost panels or the key view itself are
        // listed. For example, once the number pad is open the result is just "number_pager_root",
        // because the key view is hidden.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < keyboard.inputView.getChildCount(); i++) {
            View child = keyboard.inputView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && (child instanceof KeyboardActionHost || child.getId() == R.id.keyboard_view)) {
                shown.append(child.getResources().getResourceEntryName(child.getId())).append(' ');
            }
        }
        return shown.toString().trim();
    }

    /**
     * Robolectric queues started activities, and each call takes the next one off. Every intent
     * can be read only once, in the order it was started.
     */
    private static Intent nextActivity() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachPanelTakesTheKeyboardsPlaceAndGivesItBack() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // Each pair is a toolbar button id and the root id of the panel it opens.
        int[][] panels = {
                {R.id.kbtool_number, R.id.number_pager_root},
                {R.id.kbtool_setting, R.id.steditor},
                {R.id.kbtool_editor, R.id.editor},
                {R.id.kbtool_clipboard, R.id.clips},
                {R.id.kbtool_emoji, R.id.quick_text_pager_root},
                {R.id.kbtool_handwriting, R.id.hand_pager_root},
        };
        for (int[] panel : panels) {
            String name = keyboard.inputView.getResources().getResourceEntryName(panel[1]);
            tap(keyboard, panel[0]);
            // A second tap, or a tap while another panel is open, leaves one panel.
            tap(keyboard, panel[0]);
            // After the second tap the panel is still the only one listed, so a repeat tap does
            // not toggle it shut.
            assertEquals(name, shown(keyboard));
            View shownPanel = view(keyboard, panel[1]);
            // The panel gets the key view's height, so the input area keeps its size while panels
            // swap. The key view keeps its laid-out height even while hidden.
            assertEquals(keyboard.keyboardView().getHeight(), shownPanel.getHeight());
            // Opening the number pad from another panel replaces that panel rather than stacking
            // on it.
            tap(keyboard, R.id.kbtool_number);
            assertEquals("number_pager_root", shown(keyboard));
            tap(keyboard, panel[0]);
            assertEquals(name, shown(keyboard));
            // The keyboard tool removes the panel from the list and shows the key view again.
            tap(keyboard, R.id.kbtool_keyboard);
            assertEquals("keyboard_view", shown(keyboard));
        }
    }

    @Test
    public void editorPanelKeysActOnTheField() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // press("32") sends character code 32, a space, so the field holds "hello world" with the
        // cursor at its end.
        keyboard.type("hello");
        keyboard.press("32");
        keyboard.type("world");
        tap(keyboard, R.id.kbtool_editor);
        // home puts the cursor at 0, so the space lands before "hello".
        tap(keyboard, R.id.home);
        tap(keyboard, R.id.space);
        assertEquals(" hello world", keyboard.text());
        // From the end, at 12, two left moves reach 10, just after the 'r' at index 9. del removes
        // that 'r', leaving the cursor at 9, and one right move brings it to 10.
        tap(keyboard, R.id.end);
        tap(keyboard, R.id.l);
        tap(keyboard, R.id.l);
        tap(keyboard, R.id.del);
        tap(keyboard, R.id.r);
        assertEquals(" hello wold", keyboard.text());
        assertEquals(10, keyboard.field.getSelectionStart());
        // all selects the 11 characters and copy keeps them. r collapses the selection to its end,
        // so paste appends a second copy and gives 22 characters.
        tap(keyboard, R.id.all);
        tap(keyboard, R.id.copy);
        tap(keyboard, R.id.r);
        tap(keyboard, R.id.past);
        assertEquals(" hello wold hello wold", keyboard.text());
        tap(keyboard, R.id.all);
        // cut empties the field but leaves the text on the clipboard, so the next paste brings
        // back all 22 characters.
        tap(keyboard, R.id.cut);
        assertEquals("", keyboard.text());
        tap(keyboard, R.id.past);
        // On this one-line text, up jumps to the start (0) and down to the end (22).
        tap(keyboard, R.id.up);
        assertEquals(0, keyboard.field.getSelectionStart());
        tap(keyboard, R.id.down);
        assertEquals(22, keyboard.field.getSelectionStart());

        // share starts a chooser, and the intent wrapped in its EXTRA_INTENT carries the field's
        // whole text.
        tap(keyboard, R.id.share);
        Intent share = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(" hello wold hello wold", share.getStringExtra(Intent.EXTRA_TEXT));
        // ecloses closes the editor panel and brings the key view back.
        tap(keyboard, R.id.ecloses);
        assertEquals("keyboard_view", shown(keyboard));
    }

    @Test
    public void numberPadInsertsWhatItsPagesShowAndHasItsOwnKeys() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("abcdef");
        tap(keyboard, R.id.kbtool_number);
        // The number pad holds a ViewPager under the emojiKeyboardViewPagers id, with 8 pages.
        ViewPager pager = keyboard.inputView.findViewById(R.id.emojiKeyboardViewPagers);
        assertEquals(8, pager.getAdapter().getCount());
        assertEquals("\uD83D\uDE00", pager.getAdapter().getPageTitle(0));
        // Page 0 is a RecyclerView whose first child shows the same text as the page title.
        // Clicking it inserts that text at the cursor, after "abcdef".
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        TextView first = (TextView) page.getChildAt(0);
        assertEquals("\uD83D\uDE00", first.getText().toString());
        first.performClick();
        assertEquals("abcdef\uD83D\uDE00", keyboard.text());

        // space then enter append a space and a newline.
        tap(keyboard, R.id.space);
        tap(keyboard, R.id.enter);
        assertEquals("abcdef\uD83D\uDE00 \n", keyboard.text());

        // Delete goes at once and, held, again after half a second.
        View del = keyboard.inputView.findViewById(R.id.del);
        // The down event alone deletes once at once, removing the newline.
        long t = SystemClock.uptimeMillis();
        del.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals("abcdef\uD83D\uDE00 ", keyboard.text());
        // Advancing the clock 520 ms while the key is still down lets the held key repeat once,
        // removing the space.
        ShadowLooper.idleMainLooper(520, java.util.concurrent.TimeUnit.MILLISECONDS);
        del.dispatchTouchEvent(MotionEvent.obtain(t, t + 520, MotionEvent.ACTION_UP, 5, 5, 0));
        // A further second after the up event must bring no more deletes, so repeating stops on
        // release. Two characters are removed in all.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("abcdef\uD83D\uDE00", keyboard.text());

        tap(keyboard, R.id.switchToKeyboardButton);
        assertEquals("keyboard_view", shown(keyboard));
    }

    @Test
    public void settingBarOpensItsScreensInTheSettingsApp() throws Exception {
        // Port 0 makes the server pick a free port. Its URL goes into the system property that
        // ServerUrls reads, and that must happen before the keyboard is built.
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        // Firebase's init provider is set up under the app's authority before any settings
        // activity is built.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        KeyboardHarness keyboard = new KeyboardHarness();
        // ids and screens are parallel arrays: button i must start MainSettingsActivity with
        // fragment class screens[i]. Six of the eight buttons share ThemeListFragment.
        int[] ids = {R.id.tm, R.id.bg, R.id.wp, R.id.sug, R.id.sticker, R.id.fnc, R.id.one, R.id.fn};
        Class<?>[] screens = {ThemeListFragment.class, ThemeListFragment.class, ThemeListFragment.class, ThemeListFragment.class,
                ThemeListFragment.class, ThemeListFragment.class, OneHandFragment.class, ClipHistoryFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // The bar is reopened on each pass because opening a screen closes it and shows the
            // key view again, as the check below confirms.
            tap(keyboard, R.id.kbtool_setting);
            tap(keyboard, ids[i]);
            Intent intent = nextActivity();
            assertEquals(MainSettingsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(screens[i].getName(), intent.getStringExtra(FragmentChauffeurActivity.KEY_FRAGMENT_CLASS_TO_ADD));
            assertEquals("keyboard_view", shown(keyboard));
            // Only the one-hand intent is built into a real activity. This checks that the
            // fragment class named in the extra is really added to the main content container.
            if (ids[i] == R.id.one) {
                MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class, intent).setup().get();
                ShadowLooper.idleMainLooper();
                Fragment screen = settings.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
                assertTrue(screen instanceof OneHandFragment);
            }
        }
        tap(keyboard, R.id.kbtool_setting);
        // lk starts a view intent whose data URI is checked as a string.
        tap(keyboard, R.id.lk);
        assertEquals("fb://page/100000000000001", nextActivity().getDataString());
        tap(keyboard, R.id.kbtool_setting);
        // The setting bar's own share button starts a chooser.
        tap(keyboard, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, nextActivity().getAction());
        tap(keyboard, R.id.ecloses);
        assertEquals("keyboard_view", shown(keyboard));
    }

    @Test
    public void oneHandChoicesSetTheModeAndCloseTheDialog() {
        KeyboardHarness keyboard = new KeyboardHarness();
        View keys = keyboard.keyboardView();
        // Each mode has an expected scale and horizontal pivot. full keeps scale 1 and thumb
        // shrinks to 0.85, both pivoted at the centre. right and left shrink to 0.75 pivoted at
        // the right edge (width) or the left edge (0), so the keys gather on that side.
        int width = keys.getResources().getDisplayMetrics().widthPixels;
        String[] modes = {"full", "thumb", "right", "left"};
        float[] scales = {1f, 0.85f, 0.75f, 0.75f};
        float[] pivots = {width / 2f, width / 2f, width, 0};
        for (int i = 0; i < modes.length; i++) {
            tap(keyboard, R.id.kbtool_onehand);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            RecyclerView choices = dialog.findViewById(R.id.recyclerView);
            // The list is measured four screens wide with unbounded height, so all four choices
            // bind as children before getChildAt is used.
            choices.measure(View.MeasureSpec.makeMeasureSpec(width * 4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            choices.layout(0, 0, width * 4, choices.getMeasuredHeight());
            assertEquals(4, choices.getChildCount());
            ((ViewGroup) choices.getChildAt(i)).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // One click both stores the mode under the "one" preference and sets the key view's
            // scale and pivot.
            assertEquals(modes[i], PreferenceManager.getDefaultSharedPreferences(keyboard.ime).getString("one", null));
            assertEquals(scales[i], keys.getScaleX(), 0.001f);
            assertEquals(pivots[i], keys.getPivotX(), 0.001f);
        }
        // The one-hand settings screen stores the same pref; the keyboard follows it.
        PreferenceManager.getDefaultSharedPreferences(keyboard.ime).edit().putString("one", "thumb").commit();
        // Writing the preference directly, with no dialog, still rescales the keys at once.
        assertEquals(0.85f, keys.getScaleX(), 0.001f);

        tap(keyboard, R.id.kbtool_onehand);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's open_language_settings button closes it and opens the one-hand settings
        // screen.
        dialog.findViewById(R.id.open_language_settings).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(OneHandFragment.class.getName(), nextActivity().getStringExtra(FragmentChauffeurActivity.KEY_FRAGMENT_CLASS_TO_ADD));
        // Once the dialog is dismissed, the input method no longer holds it as its current dialog.
        assertNull(keyboard.ime.currentDialog);
    }
}
