/*
 * Drives the toolbar through KeyboardHarness, an input method bound to a text field. Each tool is
 * found by resource name and clicked, then the main looper is drained and the input view laid out
 * again before the field, the views or the started intents are checked. Preferences committed
 * after the keyboard is built still change its toolbar, as the first test shows when a disabled
 * tool disappears.
 */
package app.keyboard.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The keyboard's toolbar: its tools on the text field, the tool menu, the toggle, the notice and
 * the translate button, tapped on the input method bound to a field.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolbarTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static View view(KeyboardHarness keyboard, String idName) {
        // The id is resolved by name at run time, so tools can be named as strings; a missing view
        // fails with that name as the message.
        View view = keyboard.inputView.findViewById(keyboard.inputView.getResources().getIdentifier(idName, "id", keyboard.inputView.getContext().getPackageName()));
        assertNotNull(idName, view);
        return view;
    }

    private static void tap(KeyboardHarness keyboard, String idName) {
        view(keyboard, idName).performClick();
        // A click may post work, so draining the looper and laying out again let its result show
        // before the next assertion.
        ShadowLooper.idleMainLooper();
        keyboard.layout();
    }

    private static int visibility(KeyboardHarness keyboard, int id) {
        return keyboard.inputView.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheEnabledToolsInTheirSavedOrderAndFollowsTheSettings() {
        // The saved order "20,3" puts Converter and then Copy all first; Number, the first of the
        // rest, follows, and all 21 tools still show.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("tool_text_ToolKeyAddOnsFactory_order_key", "20,3").commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        ViewGroup tools = keyboard.inputView.findViewById(R.id.kbtool_list);
        assertEquals(21, tools.getChildCount());
        assertEquals(R.id.kbtool_converter, tools.getChildAt(0).getId());
        assertEquals(R.id.kbtool_copy_all, tools.getChildAt(1).getId());
        assertEquals(R.id.kbtool_number, tools.getChildAt(2).getId());

        // Turning tool 3 off after the keyboard is built removes its view, leaving 20.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tool_text_3", false).commit();
        assertEquals(20, tools.getChildCount());
        assertNull(keyboard.inputView.findViewById(R.id.kbtool_copy_all));
    }

    @Test
    public void cursorAndClipboardToolsActOnTheField() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("hello");
        // "hello" leaves the cursor at 5, and two lefts move it to 3, so "a" gives "helalo" with
        // the cursor at 4. One right moves it past the "l" to 5, so "b" lands before the final
        // "o".
        tap(keyboard, "kbtool_left");
        tap(keyboard, "kbtool_left");
        keyboard.type("a");
        assertEquals("helalo", keyboard.text());
        tap(keyboard, "kbtool_right");
        keyboard.type("b");
        assertEquals("helalbo", keyboard.text());

        tap(keyboard, "kbtool_selectall");
        tap(keyboard, "kbtool_copy");
        // Right collapses the selection to its end, so the paste appends instead of replacing.
        tap(keyboard, "kbtool_right");
        tap(keyboard, "kbtool_paste");
        assertEquals("helalbohelalbo", keyboard.text());
        tap(keyboard, "kbtool_selectall");
        tap(keyboard, "kbtool_cut");
        assertEquals("", keyboard.text());
        tap(keyboard, "kbtool_paste");
        assertEquals("helalbohelalbo", keyboard.text());

        // Key code 10 is a line feed, so the field holds the 14 letters, a new line and "cd": 17
        // characters with the cursor at the end. Up moves to column 2 of the first line, offset 2,
        // and down returns to 17.
        keyboard.press("10");
        keyboard.type("cd");
        tap(keyboard, "kbtool_up");
        assertEquals(2, keyboard.field.getSelectionStart());
        tap(keyboard, "kbtool_down");
        assertEquals(17, keyboard.field.getSelectionStart());
    }

    @Test
    public void undoAndRedoTakeBackTheTypingWithoutTypingALetter() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("hello");
        // Undo takes back the whole typed word in one step, and redo restores it.
        tap(keyboard, "kbtool_undo");
        assertEquals("", keyboard.text());
        tap(keyboard, "kbtool_redo");
        assertEquals("hello", keyboard.text());
    }

    @Test
    public void copyAllAndShareTakeTheWholeText() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("hello");
        // The cursor is moved first to show that copy-all and share take the whole text whatever
        // the cursor position.
        tap(keyboard, "kbtool_left");
        tap(keyboard, "kbtool_copy_all");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(keyboard, "kbtool_share");
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void converterTurnsZawgyiToUnicodeAndItsLongPressBack() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Myanmar(Zg)");
        // The typed text is kept so the long press can be checked to restore it exactly.
        keyboard.type("\u1031\u1000\u103A\u102C\u1004\u1039\u1038");
        String zawgyi = keyboard.text();
        tap(keyboard, "kbtool_converter");
        assertEquals("\u1000\u103B\u1031\u102C\u1004\u103A\u1038", keyboard.text());
        // Unicode text stays as it is on a tap.
        tap(keyboard, "kbtool_converter");
        assertEquals("\u1000\u103B\u1031\u102C\u1004\u103A\u1038", keyboard.text());
        // performLongClick returns true when the tool consumed the long press.
        assertTrue(view(keyboard, "kbtool_converter").performLongClick());
        assertEquals(zawgyi, keyboard.text());
        // Other tools consume the long press and do nothing.
        assertTrue(view(keyboard, "kbtool_copy").performLongClick());
        assertEquals(zawgyi, keyboard.text());
    }

    @Test
    public void voiceToolAndMicOpenTheVoiceNoticeThatCloses() {
        KeyboardHarness keyboard = new KeyboardHarness();
        tap(keyboard, "kbtool_voice");
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.kbtool_notice));
        tap(keyboard, "kbtool_notice_close");
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_notice));
        tap(keyboard, "kbtool_mic");
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.kbtool_notice));
    }

    @Test
    public void toolMenuTakesTheKeyboardsPlaceWithTheLastEmojis() {
        // Two recent emojis are saved before the keyboard is built, so the menu's emoji row lists
        // them; tapping the second one types it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("recent-emojis", "\uD83D\uDE00;1~\uD83D\uDC4D;2").commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        tap(keyboard, "kbtool_menu");
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.kbtool_overlay));
        assertEquals(View.GONE, visibility(keyboard, R.id.keyboard_view));
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_panel));
        RecyclerView emojis = keyboard.inputView.findViewById(R.id.kbtool_emojis);
        assertEquals(2, emojis.getAdapter().getItemCount());
        emojis.getChildAt(1).performClick();
        assertEquals("\uD83D\uDC4D", keyboard.text());

        tap(keyboard, "kbtool_menu_close");
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_overlay));
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.keyboard_view));
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.kbtool_panel));

        // The menu button closes an open menu; "ABC" closes it too.
        tap(keyboard, "kbtool_menu");
        // A second tap on the menu button closes the open menu.
        tap(keyboard, "kbtool_menu");
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_overlay));
        tap(keyboard, "kbtool_menu");
        tap(keyboard, "kbtool_keyboard");
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.keyboard_view));

        tap(keyboard, "kbtool_menu");
        // The secondary entry closes the overlay and shows a layout chooser whose first entry is
        // English.
        tap(keyboard, "kbtool_menu_secondary");
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_overlay));
        AlertDialog layouts = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(layouts.isShowing());
        assertEquals("English", layouts.getListView().getAdapter().getItem(0).toString());

        tap(keyboard, "kbtool_menu");
        // The primary entry starts the settings activity and closes the overlay.
        tap(keyboard, "kbtool_menu_primary");
        Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_overlay));
    }

    @Test
    public void toggleSwapsTheToolsAndTheCandidates() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // The toggle alternates between the tool panel and the candidate strip, recording the
        // state in panelHidden.
        tap(keyboard, "kbtool_toggle");
        assertEquals(View.GONE, visibility(keyboard, R.id.kbtool_panel));
        assertEquals(View.VISIBLE, keyboard.ime.candidateView.getVisibility());
        assertTrue(keyboard.ime.panelHidden);
        tap(keyboard, "kbtool_toggle");
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.kbtool_panel));
        assertEquals(View.GONE, keyboard.ime.candidateView.getVisibility());
        assertFalse(keyboard.ime.panelHidden);

        // The window is shown first, so the long press can be seen hiding the input view.
        keyboard.ime.showWindow(true);
        assertTrue(keyboard.ime.isInputViewShown());
        assertTrue(view(keyboard, "kbtool_toggle").performLongClick());
        assertFalse(keyboard.ime.isInputViewShown());
    }

    @Test
    public void translateButtonOpensTheBarWhileTheQuotaLastsElseTheFailPanel() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // With default preferences, the translate bar opens and no alert dialog appears; once
        // "tranid" is set to "0", a dialog holding the fail text is shown instead.
        tap(keyboard, "kbtool_translate");
        assertEquals(View.VISIBLE, visibility(keyboard, R.id.translate_layout));
        assertTrue(keyboard.ime.translateActive);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("tranid", "0").commit();
        tap(keyboard, "kbtool_translate");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.translate_fail_text));
    }

    @Test
    public void aToolTapHidesAndEmptiesTheTextPanel() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // The text panel is opened by hand with text in it, to check that a tool tap closes it and
        // clears its input.
        keyboard.ime.textPanel.setVisibility(View.VISIBLE);
        keyboard.ime.textPanelShown = true;
        keyboard.ime.textPanelInput.setText("note");
        tap(keyboard, "kbtool_left");
        assertEquals(View.GONE, keyboard.ime.textPanel.getVisibility());
        assertFalse(keyboard.ime.textPanelShown);
        assertEquals("", keyboard.ime.textPanelInput.getText().toString());
    }
}
