/*
 * Tests the handwriting panel handviewi, which the toolbar puts in place of the key view. Its
 * recognition language follows the active layout, and its label moves from a download message to a
 * prompt once the main looper runs. Strokes drawn on its drawing view are committed as text once
 * StrokeManager.CONVERSION_TIMEOUT_MS passes with no new stroke. With convertText set, commitText
 * converts the text before inserting it. The helpers open the panel, draw one three-event stroke,
 * and move the main looper's clock forward so the timeout fires.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.handwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.JKeyBoard.kurdish.languge.R;

import java.util.concurrent.TimeUnit;

import mm.kst.keyboard.myanmar.KeyboardHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The handwriting panel opened from the toolbar, with strokes drawn on its drawing view and its
 * keys touched, in the input method bound by KeyboardHarness.
 */
@RunWith(RobolectricTestRunner.class)
public class HandwritingTest {

    @Test
    public void toolOpensThePanelInTheLayoutsLanguageAndItsKeysWork() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // After switching to the Shan layout, the panel is expected to recognise language "my".
        keyboard.switchTo("Shan(Uni)");
        int height = keyboard.keyboardView().getHeight();
        handviewi hand = open(keyboard);
        assertEquals("my", hand.language);
        // The panel gets the key view's height, and the key view is hidden rather than removed.
        assertEquals(height, hand.getHeight());
        assertEquals(View.GONE, keyboard.keyboardView().getVisibility());

        hand.findViewById(R.id.space).performClick();
        hand.findViewById(R.id.enter).performClick();
        hand.findViewById(R.id.space).performClick();
        // Delete answers touches (it repeats while held), not clicks.
        touch(hand.findViewById(R.id.del));
        // Space, enter, space and then one delete leave a space followed by a newline.
        assertEquals(" \n", keyboard.text());
        hand.findViewById(R.id.switchToKeyboardButton).performClick();
        // Going back to the keyboard removes the panel from the view tree and shows the key view
        // again.
        assertNull(keyboard.inputView.findViewById(R.id.hand_pager_root));
        assertEquals(View.VISIBLE, keyboard.keyboardView().getVisibility());

        keyboard.switchTo("English");
        // Reopening after a layout switch picks up the new layout's language.
        assertEquals("en", open(keyboard).language);
    }

    @Test
    public void labelShowsTheModelDownloadThenThePrompt() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // With no idle after the click, the label still shows the download message and the drawing
        // view is still hidden.
        keyboard.inputView.findViewById(R.id.kbtool_handwriting).performClick();
        handviewi hand = keyboard.inputView.findViewById(R.id.hand_pager_root);
        assertEquals("English Data Download started.", hand.label.getText().toString());
        assertEquals(View.GONE, hand.drawingView.getVisibility());

        // Idling runs the posted completion, which shows the prompt and the drawing view.
        ShadowLooper.idleMainLooper();
        assertEquals("Handwrite here!", hand.label.getText().toString());
        assertEquals(View.VISIBLE, hand.drawingView.getVisibility());
    }

    @Test
    public void strokesAreInsertedAsTheRecognizedText() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.switchTo("Myanmar(Uni)");
        handviewi hand = open(keyboard);
        // Each stroke is committed alone after a full timeout, so a near-horizontal stroke and a
        // vertical one give two separate characters.
        draw(hand, 20, 50, 200, 60);
        waitForCommit();
        draw(hand, 100, 10, 110, 150);
        waitForCommit();
        assertEquals("\u1000\u1001", keyboard.text());
    }

    @Test
    public void strokesWithinTheWaitAreReadAsOneLetter() {
        KeyboardHarness keyboard = new KeyboardHarness();
        handviewi hand = open(keyboard);
        draw(hand, 20, 50, 200, 60);
        // The second stroke starts half a timeout after the first, which restarts the wait. Half a
        // timeout after it, nothing has been committed.
        ShadowLooper.idleMainLooper(StrokeManager.CONVERSION_TIMEOUT_MS / 2, TimeUnit.MILLISECONDS);
        draw(hand, 20, 100, 200, 100);
        ShadowLooper.idleMainLooper(StrokeManager.CONVERSION_TIMEOUT_MS / 2, TimeUnit.MILLISECONDS);
        assertEquals("", keyboard.text());
        // A full timeout after the last stroke commits both strokes as a single result.
        waitForCommit();
        // Two strokes, the last to the right: the fifth letter, once.
        assertEquals("e", keyboard.text());
        draw(hand, 20, 50, 200, 60);
        waitForCommit();
        assertEquals("ea", keyboard.text());
    }

    @Test
    public void convertTextSendsTheTextInZawgyi() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // Opens the panel directly with language "my" and conversion on.
        keyboard.ime.showHandwritingPanel("my", true);
        ShadowLooper.idleMainLooper();
        handviewi hand = keyboard.inputView.findViewById(R.id.hand_pager_root);
        // With conversion on, the inserted text differs from the input. Once convertText is false,
        // the same input is inserted unchanged.
        hand.strokeManager.commitText("\u1000\u103C");
        assertEquals("\u107E\u1000", keyboard.text());
        hand.convertText = false;
        hand.strokeManager.commitText("\u1000\u103C");
        assertEquals("\u107E\u1000\u1000\u103C", keyboard.text());
    }

    /**
     * Taps the toolbar's Handwriting tool and lets the model download.
     */
    private static handviewi open(KeyboardHarness keyboard) {
        keyboard.inputView.findViewById(R.id.kbtool_handwriting).performClick();
        // Idling runs the download completion so the drawing view is shown, and the relayout gives
        // it a size to draw on.
        ShadowLooper.idleMainLooper();
        keyboard.layout();
        return keyboard.inputView.findViewById(R.id.hand_pager_root);
    }

    /**
     * One straight stroke on the drawing view, from (x1, y1) to (x2, y2).
     */
    private static void draw(handviewi hand, float x1, float y1, float x2, float y2) {
        // All three events share down time t. The move goes to the midpoint 20 ms later and the up
        // comes at 40 ms.
        long t = SystemClock.uptimeMillis();
        hand.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        hand.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        hand.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, y2, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void waitForCommit() {
        // Moving the clock by the whole timeout lets any pending conversion fire and commit.
        ShadowLooper.idleMainLooper(StrokeManager.CONVERSION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * A finger down and up on the delete key.
     */
    private static void touch(View key) {
        // A 50 ms press, short enough to delete once without repeating.
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}
