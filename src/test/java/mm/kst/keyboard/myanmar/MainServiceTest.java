/*
 * Robolectric tests for the floating card that MainService shows over other apps. Each test opens
 * the keyboard's clipboard panel, long-presses its first clip and checks the service start the
 * press requests. It then runs MainService by hand with that intent and presses the card's
 * buttons, keys and touches. The clip history database and the window manager shadow are read to
 * check which clips are stored and which overlay windows are open. Settings are written before the
 * harness is built, and the overlay permission is granted in setUp unless a test revokes it.
 */
package mm.kst.keyboard.myanmar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.clip.history.ClipDatabase;
import app.clip.history.ClipItem;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The floating text card: a long press on a clip in the keyboard's clipboard panel starts
 * MainService, which shows the clip over other apps with its copy, save, convert and close
 * buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MainServiceTest {

    /**
     * UNICODE is the copied text, and ZAWGYI is how the card shows it while conversion is on.
     */
    private static final String UNICODE = "\u1019\u103C\u1014\u103A\u1019\u102C";
    private static final String ZAWGYI = "\u103B\u1019\u1014\u1039\u1019\u102C";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The shared database instance is dropped before each test so that each test starts from
        // its own clip history.
        ClipDatabase.instance = null;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.settings_key_clip), true).commit();
        // The overlay permission is granted by default; the last part of the second test revokes
        // it.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        // Idling lets the clipboard change reach the keyboard's clip history before the panel is
        // opened.
        ShadowLooper.idleMainLooper();
    }

    private List<String> clips() {
        List<String> texts = new ArrayList<>();
        // An empty filter string is passed, and the texts are kept in the order loadItems returns
        // them, newest first in these tests.
        for (ClipItem item : ClipDatabase.getInstance(app).loadItems("")) texts.add(item.text);
        return texts;
    }

    /** The windows shown over other apps. */
    private List<View> overlays() {
        List<View> cards = new ArrayList<>();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only windows of the overlay type count, so the keyboard's own windows are left out.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) cards.add(view);
        }
        return cards;
    }

    /**
     * A long press on the first clip of the keyboard's clipboard panel, and the service it starts
     * run as the system runs it.
     */
    private MainService longPressFirstClip(KeyboardHarness keyboard) {
        keyboard.inputView.findViewById(R.id.kbtool_clipboard).performClick();
        ShadowLooper.idleMainLooper();
        // The panel is laid out again so that the RecyclerView has created its first child before
        // it is read.
        keyboard.layout();
        RecyclerView list = keyboard.inputView.findViewById(R.id.cardList);
        // A finger held on the card's text past the long-press time, then lifted.
        View card = list.getChildAt(0).findViewById(R.id.keyboard_card_text);
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Twice the long-press timeout of virtual time passes while the finger is down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        card.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // The long press asks to start a service rather than starting one, so the intent is taken
        // from the shadow, checked and then run.
        Intent start = Shadows.shadowOf(keyboard.ime.getApplication()).getNextStartedService();
        assertEquals(MainService.class.getName(), start.getComponent().getClassName());
        // The service is created and sent one start command with flags 0 and start id 1.
        MainService service = Robolectric.buildService(MainService.class, start).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        return service;
    }

    private static String text(MainService service) {
        return service.translatedText.getText().toString();
    }

    @Test
    public void longPressShowsTheClipOnACardThatCopiesSavesConvertsAndCloses() {
        // Static colours are set before the harness is built, and the card is expected to use
        // them.
        KstKeyboard.textColor = 0xFF00FF00;
        KstKeyboard.backgroundColor = 0xFF000080;
        KeyboardHarness keyboard = new KeyboardHarness();
        copy(UNICODE);
        MainService service = longPressFirstClip(keyboard);
        // Exactly one overlay is open, and it is the service's floating view.
        assertEquals(List.of(service.floatingView), overlays());
        // The long press only opens the card; the clip does not go into the field as a tap's does.
        assertEquals("", keyboard.text());
        // Unicode shows as Zawgyi while the card converts ("conv2", on by default).
        assertEquals(ZAWGYI, text(service));
        assertEquals(0xFF00FF00, service.translatedText.getCurrentTextColor());
        assertEquals(0xFF000080, ((CardView) service.floatingView.findViewById(R.id.card_view)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.VISIBLE, service.toolbarLayout.getVisibility());
        assertEquals(View.GONE, service.tranLayout.getVisibility());

        service.floatingView.findViewById(R.id.popcp).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the text the card shows, the converted form, on the clipboard at
        // once.
        assertEquals(ZAWGYI, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowLooper.idleMainLooper();
        // After idling, history holds the copied ZAWGYI before the original UNICODE.
        assertEquals(List.of(ZAWGYI, UNICODE), clips());

        service.floatingView.findViewById(R.id.aaa).performClick();
        // This button turns conversion off, so the original text shows.
        assertEquals(UNICODE, text(service));
        service.floatingView.findViewById(R.id.save).performClick();
        service.floatingView.findViewById(R.id.save).performClick();
        // Saving twice leaves one UNICODE entry, moved to the front ahead of ZAWGYI.
        assertEquals(List.of(UNICODE, ZAWGYI), clips());
        service.floatingView.findViewById(R.id.aaa).performClick();
        // A second press of the same button turns conversion back on.
        assertEquals(ZAWGYI, text(service));

        service.floatingView.findViewById(R.id.txtClose).performClick();
        // Closing clears floatingView and removes the overlay window.
        assertNull(service.floatingView);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void cardFollowsItsSettingsAndClosesWithAFlingOrBack() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("conv2", "false").putString("conv3", "false").putString("popfontsize", "30").commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        copy(UNICODE);
        MainService service = longPressFirstClip(keyboard);
        assertEquals(UNICODE, text(service));
        // With conv3 off, the toolbar is gone.
        assertEquals(View.GONE, service.toolbarLayout.getVisibility());
        // 30 sp is converted to pixels with this configuration's display metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, app.getResources().getDisplayMetrics()), service.translatedText.getTextSize(), 0.01f);

        // Back, as the window over other apps gets it.
        View card = service.floatingView;
        // A single back key-down on the floating view closes it.
        card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(overlays().isEmpty());

        // A sideways fling across the card's text.
        service = longPressFirstClip(keyboard);
        card = service.floatingView;
        // The card is measured and laid out by hand at 720 px wide so the text view has a position
        // and a height to aim at.
        card.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, 720, card.getMeasuredHeight());
        TextView shown = card.findViewById(R.id.texr);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Seven events, one every 20 ms: down 20 px into the text, then 60 px per step, ending
            // in an up 360 px further right after 120 ms.
            card.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, at[0] + 20 + 60 * i, at[1] + shown.getHeight() / 2f, 0));
        }
        assertTrue(overlays().isEmpty());

        // Without the overlay permission, no card.
        ShadowSettings.setCanDrawOverlays(false);
        service = longPressFirstClip(keyboard);
        // Without the permission, the service creates no floating view.
        assertNull(service.floatingView);
        assertTrue(overlays().isEmpty());
    }
}
