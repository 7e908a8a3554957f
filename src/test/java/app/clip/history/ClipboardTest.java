/*
 * Exercises clip recording end to end with native graphics at a fixed phone size. Text put on the
 * system clipboard reaches the store only while the recording preference is on, and the store's
 * list is read back directly after each step. Helpers open the keyboard's clipboard panel, bring a
 * row into view by scrolling and laying the list out at once, and synthesize finger swipes
 * dispatched from a root view. Another helper advances the paused main looper and the clock by a
 * set time, so fades and undo windows can be seen part way through.
 */
package app.clip.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;
import java.util.List;

import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.MainService;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.ClipboardView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The clip store, the keyboard's clipboard panel and the clip history screen, through the input
 * method bound to a field and the settings app, as a user copies, pastes, stars, swipes, edits and
 * clears clips.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClipboardTest {

    /**
     * The clipboard service, the preferences and the store are all reached through this one
     * application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStore() {
        // The store is a process-wide instance; each test has its own application.
        ClipDatabase.instance = null;
    }

    /**
     * commit writes synchronously, so the very next copy already sees the switch.
     */
    private void recording(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_key_clip), on).commit();
    }

    /** Text copied in some app. */
    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        // The clipboard listener's work runs on the main looper, so the looper is drained before
        // the store is read.
        ShadowLooper.idleMainLooper();
    }

    private List<String> clips() {
        List<String> texts = new ArrayList<>();
        // A trailing * marks a starred clip, so one list compares both the texts and the stars, in
        // store order.
        for (ClipItem item : ClipDatabase.getInstance(app).loadItems("")) texts.add(item.text + (item.starred ? "*" : ""));
        return texts;
    }

    private static ClipboardView openPanel(KeyboardHarness keyboard) {
        // The toolbar's clipboard button brings up the panel; the layout pass gives the list a
        // size before rows are looked up.
        keyboard.inputView.findViewById(R.id.kbtool_clipboard).performClick();
        ShadowLooper.idleMainLooper();
        keyboard.layout();
        ClipboardView panel = keyboard.inputView.findViewById(R.id.clips);
        assertNotNull(panel);
        return panel;
    }

    /** The row of the clip with that text, scrolled to the top of the list as a finger would. */
    private static View row(RecyclerView list, String text) {
        // The keyboard panel and the settings screen use different adapters, but both keep their
        // clips in an items list.
        List<ClipItem> items = list.getAdapter() instanceof ClipHistoryAdapter
                ? ((ClipHistoryAdapter) list.getAdapter()).items : ((ClipHistoryFragment.ClipAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).text.equals(text)) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                // Scrolling only requests a layout; measuring and laying out at once makes the
                // row's view exist before findViewByPosition runs.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        // A text that is not listed fails the test rather than returning null.
        throw new AssertionError("no clip " + text);
    }

    /** A swipe rightwards over three fifths of the list across the clip's row. */
    private static void swipe(View root, RecyclerView list, String text) {
        // The finger moves 0.6 of the list width to the right across the row's centre.
        touch(root, row(list, text), list.getWidth() * 0.6f);
    }

    /**
     * Lets that much time pass, running what falls due; an animation started then is only that far
     * along (idling the looper would run it to its end at once).
     */
    private static void pass(long millis) {
        // Due tasks run one at a time. When the looper is idle, the clock jumps to the next
        // scheduled task or to the end, whichever is sooner; a next time of 0 means nothing is
        // queued. The loop stops if no time can be gained. For pass(500) with one task due 300 ms
        // ahead, the clock moves 300 ms, that task runs, then the clock jumps the remaining 200
        // ms.
        long end = SystemClock.uptimeMillis() + millis;
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        while (SystemClock.uptimeMillis() < end) {
            if (!main.isIdle()) {
                main.runOneTask();
                continue;
            }
            long now = SystemClock.uptimeMillis();
            long next = main.getNextScheduledTaskTime().toMillis();
            long to = next == 0 || next > end ? end : next;
            if (to <= now) break;
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(to - now));
        }
    }

    /**
     * A finger down on the view's centre, moved dx to the right and lifted, dispatched from root.
     */
    private static void touch(View root, View view, float dx) {
        // The centre of the view is shifted by each ancestor's position and translation, less its
        // parent's scroll, up to root, giving coordinates relative to root.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View v = view; v != root; v = (View) v.getParent()) {
            x += v.getLeft() + v.getTranslationX() - ((View) v.getParent()).getScrollX();
            y += v.getTop() + v.getTranslationY() - ((View) v.getParent()).getScrollY();
        }
        // Events are built at screen coordinates and then shifted back by root's screen position
        // before dispatch.
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        // Twelve events span 100 ms: a down at i 0, moves that reach the full dx at i 10, and an
        // up at i 11 at that same spot because min(i, 10) caps the offset. Times use integer
        // division, so i 5 is sent at 45 ms.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 100 * i / 11, action, at[0] + x + dx * Math.min(i, 10) / 10, at[1] + y, 0);
            event.offsetLocation(-at[0], -at[1]);
            root.dispatchTouchEvent(event);
            // Each obtained event is recycled once dispatched.
            event.recycle();
        }
    }

    @Test
    public void copiedTextIsKeptWhileRecordingAndOpensTheCardWithTheSmartPopup() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // Before recording is switched on, a copy leaves the store empty.
        copy("not kept");
        assertEquals(new ArrayList<String>(), clips());

        recording(true);
        copy("one");
        // Copying "two" twice keeps one entry, and the newest clip is listed first.
        copy("two");
        copy("two");
        assertEquals(List.of("two", "one"), clips());
        // With the popup preference off, a copy starts no service.
        assertNull(Shadows.shadowOf(keyboard.ime.getApplication()).getNextStartedService());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_key_clipdlg), true).commit();
        copy("three");
        // With settings_key_clipdlg on, a copy starts MainService with the copied text in the
        // "easyPuzzle" extra, and the clip is still stored.
        Intent card = Shadows.shadowOf(keyboard.ime.getApplication()).getNextStartedService();
        assertEquals(MainService.class.getName(), card.getComponent().getClassName());
        assertEquals("three", card.getStringExtra("easyPuzzle"));
        assertEquals(List.of("three", "two", "one"), clips());
    }

    @Test
    public void storeAddsEditsStarsAndDeletesByTextAndTellsTheScreens() {
        ClipDatabase store = ClipDatabase.getInstance(app);
        // Store changes arrive as local broadcasts with action "updateDB"; the receiver collects
        // each of them.
        List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("updateDB"));
        // A null or empty old text adds a clip, and a third argument of 1 stars it. Adding "a" a
        // second time leaves a single "a", listed first.
        store.updateClip(null, "a", 0);
        store.updateClip("", "b", 1);
        store.updateClip(null, "a", 0);
        assertEquals(List.of("a", "b*"), clips());
        // An edit keeps the place and, with -1, the star.
        store.updateClip("b", "b2", -1);
        assertEquals(List.of("a", "b2*"), clips());
        assertTrue(store.isFavorite("b2"));
        store.toggleStar(store.loadItems("b2").get(0));
        assertFalse(store.isFavorite("b2"));
        // A null new text deletes the clip that has the old text.
        store.updateClip("a", null, 0);
        assertEquals(List.of("b2"), clips());
        // Local broadcasts are delivered from the main looper, so the looper is drained before
        // they are counted.
        ShadowLooper.idleMainLooper();
        // Five notices arrive: the first is flagged as an add, and the last is not, naming "a" as
        // the deleted text.
        assertEquals(5, told.size());
        assertTrue(told.get(0).getBooleanExtra("updateDbAdd", false));
        assertFalse(told.get(4).getBooleanExtra("updateDbAdd", true));
        assertEquals("a", told.get(4).getStringExtra("updateDbDelete"));
    }

    @Test
    public void panelListsPastesStarsAndDeletesClips() {
        recording(true);
        // Recording is on before the keyboard is built, so both copies reach the panel's list.
        KeyboardHarness keyboard = new KeyboardHarness();
        copy("hello");
        copy("world");
        ClipboardView panel = openPanel(keyboard);
        assertEquals(2, panel.clipList.getAdapter().getItemCount());
        assertEquals(View.GONE, panel.backgroundView.getVisibility());

        // Tapping a clip's text pastes it into the field.
        row(panel.clipList, "hello").findViewById(R.id.keyboard_card_text).performClick();
        assertEquals("hello", keyboard.text());
        // With the convert switch on, a Unicode clip goes in as Zawgyi.
        copy("\u1019\u103C\u1014\u103A\u1019\u102C");
        // Laying out again lets the open panel show the clip that was just copied.
        keyboard.layout();
        panel.findViewById(R.id.zg).performClick();
        // The switch stores its state as the string "true" under "conv", not as a boolean.
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(app).getString("conv", null));
        row(panel.clipList, "\u1019\u103C\u1014\u103A\u1019\u102C").findViewById(R.id.keyboard_card_text).performClick();
        assertEquals("hello\u103B\u1019\u1014\u1039\u1019\u102C", keyboard.text());

        // The panel's delete key removes the last character, and its enter key adds a new line.
        panel.findViewById(R.id.del).performClick();
        panel.findViewById(R.id.enter).performClick();
        assertEquals("hello\u103B\u1019\u1014\u1039\u1019\n", keyboard.text());

        // A swiped clip can be had back while its strip fades; a starred one stays.
        row(panel.clipList, "hello").findViewById(R.id.keyboard_card_star_button).performClick();
        // "hello" was starred first, so it survives both the swipe and a full fade.
        swipe(keyboard.inputView, panel.clipList, "hello");
        pass(2500);
        assertEquals(List.of("\u1019\u103C\u1014\u103A\u1019\u102C", "world", "hello*"), clips());
        swipe(keyboard.inputView, panel.clipList, "world");
        // At 500 ms the fade is still running and the row's undo view is visible; a touch on it
        // with dx 0 brings the clip back, giving three again.
        pass(500);
        View undo = row(panel.clipList, "world").findViewById(R.id.keyboard_background_view);
        assertEquals(View.VISIBLE, undo.getVisibility());
        touch(keyboard.inputView, undo, 0);
        pass(2500);
        assertEquals(3, clips().size());
        // Left to fade out fully, the swipe deletes the clip from both the store and the list.
        swipe(keyboard.inputView, panel.clipList, "world");
        pass(2500);
        assertEquals(List.of("\u1019\u103C\u1014\u103A\u1019\u102C", "hello*"), clips());
        assertEquals(2, panel.clipList.getAdapter().getItemCount());

        // The on button stops recording, so a later copy is not stored. The a button closes the
        // panel and takes it out of the input view.
        panel.findViewById(R.id.on).performClick();
        copy("not kept");
        assertEquals(2, clips().size());
        panel.findViewById(R.id.a).performClick();
        keyboard.layout();
        assertNull(keyboard.inputView.findViewById(R.id.clips));
    }

    @Test
    public void panelLetsGoOfTheStoreWhenItLeavesAndTakesDeletesBeforeItsListLoads() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // This panel is built but never shown, so it has no adapter. A change notice that arrives
        // first neither throws nor creates one.
        ClipboardView unbound = new ClipboardView(keyboard.ime, null);
        ClipDatabase.getInstance(app).notifyChanged(false, "gone");
        ShadowLooper.idleMainLooper();
        assertNull(unbound.adapter);
        // Its receiver is removed here because this panel is never closed.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(unbound.onNotice);

        ClipboardView panel = openPanel(keyboard);
        // The close is drained before the add, so the panel is already closed when the store
        // notifies.
        panel.findViewById(R.id.a).performClick();
        ShadowLooper.idleMainLooper();
        ClipDatabase.getInstance(app).updateClip(null, "after", 0);
        ShadowLooper.idleMainLooper();
        // The closed panel no longer reloads its list.
        assertEquals(0, panel.clipList.getAdapter().getItemCount());
    }

    @Test
    public void historyScreenEditsStarsAddsSwipesAndClearsAllButStarred() {
        // Firebase's init provider is registered under the app's authority before the settings
        // activity is built.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        recording(true);
        KeyboardHarness keyboard = new KeyboardHarness();
        copy("alpha");
        copy("beta");
        copy("gamma");
        // The panel's add button opens the screen.
        openPanel(keyboard).findViewById(R.id.add).performClick();
        // The activity is built from the intent that the add button started, so it opens on the
        // clip history screen.
        Intent intent = Shadows.shadowOf(keyboard.ime.getApplication()).getNextStartedActivity();
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ClipHistoryFragment screen = (ClipHistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());

        // A copy while the screen shows lists at once.
        copy("delta");
        // A clip copied while the screen shows appears without reopening it.
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());

        // Tapping a clip's text opens an edit dialog filled with that text; saving keeps the
        // clip's place in the list.
        row(screen.recyclerView, "beta").findViewById(R.id.main_card_text).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText box = findEdit(edit.getWindow().getDecorView());
        assertEquals("beta", box.getText().toString());
        box.setText("beta edited");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("delta", "gamma", "beta edited", "alpha"), clips());

        // The menu's add item opens a dialog, and the saved text becomes the newest clip.
        Shadows.shadowOf(activity).clickMenuItem(R.id.add);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(add.getWindow().getDecorView()).setText("epsilon");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("epsilon", clips().get(0));

        // gamma is starred first, so its swipe leaves it in place, while delta's swipe deletes it
        // after the fade.
        row(screen.recyclerView, "gamma").findViewById(R.id.main_card_star_button).performClick();
        swipe(activity.getWindow().getDecorView(), screen.recyclerView, "gamma");
        pass(2500);
        swipe(activity.getWindow().getDecorView(), screen.recyclerView, "delta");
        pass(2500);
        assertEquals(List.of("epsilon", "gamma*", "beta edited", "alpha"), clips());

        // Clearing all, once confirmed, keeps only the starred clips.
        Shadows.shadowOf(activity).clickMenuItem(R.id.alldel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("gamma*"), clips());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        // However often the list reloads, it keeps one spacing and one drag helper.
        assertEquals(2, screen.recyclerView.getItemDecorationCount());

        // switch3 turns recording off, so the next copy is not stored.
        activity.findViewById(R.id.switch3).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.settings_key_clip), true));
        copy("not kept");
        assertEquals(List.of("gamma*"), clips());
    }

    /**
     * Searches depth first for the first EditText under the view, returning null when there is
     * none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
