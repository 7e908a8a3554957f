/*
 * Drives the settings activity under Robolectric and checks that each settings screen both stores
 * its choice and changes a keyboard hosted by KeyboardHarness to match. setUp points the app at a
 * local server, registers two content providers, seeds one preference and builds
 * MainSettingsActivity fully before idling the main looper. Most tests reach a screen through
 * open. It selects a bottom navigation tab, lays that tab's list out at a fixed 1080 by 1920 size
 * so its rows get view holders, and clicks the row's toollin view. shown flushes fragment
 * transactions before reading the fragment in main_ui_content. Keyboard assertions read the notice
 * line through notice, which gives null while that line is hidden.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collections;

import mm.kst.keyboard.myanmar.KKeyboard;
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
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings screens reached from the settings list and the home tiles (voice input, one hand,
 * toolbar, pop text, smart popup), each saving its setting and the keyboard doing what it says.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Built anew in setUp for each test, so no fragment or view state carries over between tests.
     */
    public MainSettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        // The app reads its server address from the system property named by ServerUrls.PROPERTY.
        // It is set to the address StandInServer.start returns before the activity exists, so the
        // activity's first requests already go there.
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        // Each provider is registered under its authority so startup code that goes through these
        // libraries finds them in place.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.JKeyBoard.kurdish.languge.com.squareup.picasso");
        // commit writes synchronously, so the value is stored before the activity below reads
        // preferences during its setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("1.3.6", "false").commit();
        // setup() carries the activity through create, start, postCreate and resume, and makes it
        // visible.
        activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Runs work the activity posted while starting, so its first screen is attached before any
        // test looks for views.
        ShadowLooper.idleMainLooper();
    }

    /**
     * executePendingTransactions applies queued fragment changes at once, and idling runs what
     * they post. The result is whatever fragment now fills main_ui_content, or null if none does.
     */
    private Fragment shown() {
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    /** Taps the row at that position of a list, scrolled into view as a user scrolls to it. */
    private Fragment open(int navItem, int listId, int position) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(navItem);
        // Flushes the tab switch so the tab's list view exists before it is looked up.
        shown();
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView binds view holders only during layout, and under Robolectric views have
        // no size until measured. Without these three steps, findViewHolderForAdapterPosition
        // would give null for the wanted row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // toollin inside the row is what gets the click, not the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.toollin).performClick();
        return shown();
    }

    /**
     * Returns null while the notice layout is hidden, so assertNull(notice(...)) checks that the
     * notice was dismissed.
     */
    private static String notice(KeyboardHarness keyboard) {
        return keyboard.ime.noticeLayout.getVisibility() == View.VISIBLE
                ? ((TextView) keyboard.inputView.findViewById(R.id.kbtool_notice_text)).getText().toString() : null;
    }

    @Test
    public void settingsListFabOpensTheTypingDialogOnceTheKeyboardIsEnabled() {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_settings);
        assertTrue(shown() instanceof SettingsFragment);
        activity.findViewById(R.id.fab).performClick();
        // No dialog yet, because the keyboard is not among the enabled input methods at this
        // point.
        assertNull(ShadowDialog.getLatestDialog());
        // Describes this package's KKeyboard service as an input method and makes it the only
        // enabled one in the shadow InputMethodManager. The same fab tap then opens the dialog.
        InputMethodInfo info = new InputMethodInfo(activity.getPackageName(), KKeyboard.class.getName(), "KST Keyboard", null);
        Shadows.shadowOf(activity.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(info));
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // editText2 is the view that marks the shown dialog as the typing dialog.
        assertNotNull(dialog.findViewById(R.id.editText2));
    }

    @Test
    public void voiceKeyListensAtOnceOnTapOrHandsOverAsTheVoiceScreenSays() {
        // Row 4 of the settings list opens the voice screen, as the instanceof check confirms.
        Fragment voice = open(R.id.nav_settings, R.id.settinre, 4);
        assertTrue(voice instanceof VoiceInputFragment);
        KeyboardHarness keyboard = new KeyboardHarness();

        // Start listening at once (on by default): the voice tool listens; what is heard is typed.
        keyboard.inputView.findViewById(R.id.kbtool_voice).performClick();
        // The recognizer the keyboard created on the voice tap; its shadow records the intent it
        // was started with.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, Shadows.shadowOf(recognizer).getLastRecognizerIntent().getAction());
        assertEquals(activity.getString(R.string.voice_listening), notice(keyboard));
        Bundle results = new Bundle();
        // Two candidates are delivered, and only the first, "hello", ends up typed.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.Arrays.asList("hello", "yellow")));
        Shadows.shadowOf(recognizer).triggerOnResults(results);
        assertEquals("hello", keyboard.text());
        assertNull(notice(keyboard));

        // Off: the keyboard waits for a tap on its line; nothing heard says so.
        voice.getView().findViewById(R.id.switchv2).performClick();
        // The switch is stored as the string "false" under vautostart rather than as a boolean.
        assertEquals("false", PrefsHelper.getPref("vautostart", activity));
        keyboard.bind();
        keyboard.inputView.findViewById(R.id.kbtool_voice).performClick();
        assertEquals(activity.getString(R.string.voice_tap_to_speak), notice(keyboard));
        keyboard.inputView.findViewById(R.id.kbtool_notice_text).performClick();
        assertEquals(activity.getString(R.string.voice_listening), notice(keyboard));
        // ERROR_NO_MATCH is the error that turns the notice into voice_not_heard.
        Shadows.shadowOf(keyboard.ime.speechRecognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(activity.getString(R.string.voice_not_heard), notice(keyboard));

        // Google voice typing: the auto-start switch goes off, and the voice input method takes over
        // (none is installed here, which the line says).
        voice.getView().findViewById(R.id.switchv).performClick();
        // Turning switchv on disables switchv2, so the auto-start setting cannot be changed while
        // it is on.
        assertFalse(voice.getView().findViewById(R.id.switchv2).isEnabled());
        keyboard.inputView.findViewById(R.id.kbtool_voice).performClick();
        // With no voice input method registered in this environment, the voice tool shows the
        // unavailable notice instead of handing over.
        assertEquals(activity.getString(R.string.kbtool_voice_unavailable), notice(keyboard));
    }

    @Test
    public void oneHandScreenLaysTheKeyboardOutInTheChosenMode() {
        // Row 5 of the settings list opens the one-hand screen.
        Fragment oneHand = open(R.id.nav_settings, R.id.settinre, 5);
        KeyboardHarness keyboard = new KeyboardHarness();
        View view = keyboard.keyboardView();
        // Full display width, used as the expected pivot for right mode and halved for thumb mode.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        oneHand.getView().findViewById(R.id.left).performClick();
        // Left mode scales to 0.75 about pivot 0, so the keyboard shrinks toward the left edge.
        // Right mode moves the pivot to the full width so it shrinks toward the right edge. Thumb
        // mode uses 0.85 about the centre.
        assertEquals(0.75f, view.getScaleX(), 0.001f);
        assertEquals(0f, view.getPivotX(), 0.001f);
        oneHand.getView().findViewById(R.id.right).performClick();
        assertEquals(width, view.getPivotX(), 0.001f);
        oneHand.getView().findViewById(R.id.thumb).performClick();
        assertEquals(0.85f, view.getScaleX(), 0.001f);
        assertEquals(width / 2f, view.getPivotX(), 0.001f);
        // A new input view keeps the mode; full width brings the whole keyboard back.
        keyboard.bind();
        // keyboardView() is read again because bind gives a new input view, which must show the
        // saved mode.
        assertEquals(0.85f, keyboard.keyboardView().getScaleX(), 0.001f);
        oneHand.getView().findViewById(R.id.full).performClick();
        assertEquals(1f, keyboard.keyboardView().getScaleX(), 0.001f);
    }

    @Test
    public void toolbarScreenTurnsToolsOffAndMovesThemOnTheKeyboard() {
        // Row 7 of the design list opens the toolbar screen.
        ToolbarFragment toolbar = (ToolbarFragment) open(R.id.nav_design, R.id.designre, 7);
        KeyboardHarness keyboard = new KeyboardHarness();
        ViewGroup tools = keyboard.inputView.findViewById(R.id.kbtool_list);
        // The number tool is first on the keyboard by default.
        assertEquals(R.id.kbtool_number, tools.getChildAt(0).getId());

        // Number off, then on again.
        RecyclerView grid = toolbar.toolsList;
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggle_visibility).performClick();
        // Idling lets the change reach the keyboard's tool row before it is checked.
        ShadowLooper.idleMainLooper();
        assertNull(tools.findViewById(R.id.kbtool_number));
        // With number removed, the setting tool moves up to the first place.
        assertEquals(R.id.kbtool_setting, tools.getChildAt(0).getId());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toggle_visibility).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.kbtool_number, tools.getChildAt(0).getId());

        // Number dragged onto the third place.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(toolbar.touchHelper, "mCallback");
        // Moving row 0 to row 2 shifts the two tools after it up by one: setting becomes first and
        // copy_all second.
        drag.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(2));
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.kbtool_setting, tools.getChildAt(0).getId());
        assertEquals(R.id.kbtool_copy_all, tools.getChildAt(1).getId());
        assertEquals(R.id.kbtool_number, tools.getChildAt(2).getId());
        // The order stays for the next input view.
        keyboard.bind();
        // The tool list is looked up again in the new input view to check that the saved order
        // survives.
        assertEquals(R.id.kbtool_number, ((ViewGroup) keyboard.inputView.findViewById(R.id.kbtool_list)).getChildAt(2).getId());
    }

    @Test
    public void popTextScreenTurnsPopTextOnWithTheChosenText() {
        // Row 0 of the design list opens the key style tabs; page 1 of their pager holds the pop
        // text screen.
        KeyStyleTabsFragment tabs = (KeyStyleTabsFragment) open(R.id.nav_design, R.id.designre, 0);
        ((androidx.viewpager.widget.ViewPager) tabs.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        PopupFragment pop = null;
        // The screen is found among the tab fragment's child fragments. If several matched, the
        // last one would be used.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof PopupFragment) pop = (PopupFragment) page;
        }
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.type("a");
        // Pop text is off at first, so typing adds no entry to popTexts.
        assertTrue(keyboard.keyboardView().popTexts.isEmpty());

        // switch3 turns pop text on and reveals the choice list.
        pop.getView().findViewById(R.id.switch3).performClick();
        assertEquals(View.VISIBLE, pop.emojiList.getVisibility());
        // The choice list is laid out like the settings list in open, so row 3 has a view holder
        // to click.
        pop.emojiList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pop.emojiList.layout(0, 0, 1080, 1920);
        pop.emojiList.findViewHolderForAdapterPosition(3).itemView.performClick();
        keyboard.type("b");
        // The newest entry shows the text picked at row 3, the escaped character in this
        // assertion.
        assertEquals("\u2728", keyboard.keyboardView().popTexts.get(keyboard.keyboardView().popTexts.size() - 1).text.toString());

        pop.getView().findViewById(R.id.switch3).performClick();
        // Cleared so the check below sees only what typing "c" adds with pop text off again.
        keyboard.keyboardView().popTexts.clear();
        keyboard.type("c");
        assertTrue(keyboard.keyboardView().popTexts.isEmpty());
    }

    @Test
    public void smartPopupScreenSavesItsSwitchesAndOpensItsRows() {
        // Row 9 of the design list opens the smart popup screen.
        SmartPopupFragment smart = (SmartPopupFragment) open(R.id.nav_design, R.id.designre, 9);
        String clipKey = activity.getString(R.string.settings_key_clipdlg);

        // The clipboard dialog needs the overlay permission: asked for with 10101; a refusal says so.
        ShadowSettings.setCanDrawOverlays(false);
        smart.getView().findViewById(R.id.smart1).performClick();
        // The setting is saved as on even before the permission is answered.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(clipKey, false));
        org.robolectric.shadows.ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // Feeds a cancelled result for that request back to the activity, which then shows the
        // refusal toast.
        Shadows.shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("Sorry. Can't draw overlays without permission...", ShadowToast.getTextOfLatestToast());
        smart.getView().findViewById(R.id.smart1).performClick();
        // A default of true proves that the second tap stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(clipKey, true));

        smart.getView().findViewById(R.id.smart2).performClick();
        // Each tap flips the stored string: one tap gives "false", the next gives "true" again.
        assertEquals("false", PrefsHelper.getPref("conv2", activity));
        smart.getView().findViewById(R.id.smart3).performClick();
        assertEquals("false", PrefsHelper.getPref("conv3", activity));
        smart.getView().findViewById(R.id.smart3).performClick();
        assertEquals("true", PrefsHelper.getPref("conv3", activity));

        smart.getView().findViewById(R.id.s11).performClick();
        assertTrue(shown() instanceof FontSizeFragment);
        // Back pops the font size screen, and the smart popup screen is read again through shown
        // before its next row is tapped.
        activity.onBackPressed();
        ((SmartPopupFragment) shown()).getView().findViewById(R.id.s12).performClick();
        assertTrue(shown() instanceof FontsColorFragment);
    }
}
