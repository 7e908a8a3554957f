/*
 * Drives the emoji panel of a KeyboardHarness with real touch events and clicks, then checks what
 * reaches the bound field. Each test builds a new harness and opens the panel through open.
 * shownPage finds the page the ViewPager shows, and cell scrolls a grid to an item and returns its
 * child view. tap and hold send that child's centre a down and an up, with a main-looper idle
 * between them so Robolectric's clock runs the panel's timers. Recent emojis persist between
 * openings of the panel and are checked in the default shared preferences under recent-emojis.
 */
package mm.kst.keyboard.myanmar.kstkeyboardui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;

import java.util.concurrent.TimeUnit;

import app.blessings.PhraseHolder;
import app.greetingcard.ArtGroupFood;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The emoji panel opened from the toolbar of the input method bound by KeyboardHarness: emoji,
 * recent emoji, variant, phrase and art card taps reach the field, the section buttons switch
 * sections and its keys act on the field.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelViewTest {

    /**
     * Its text is what a tap on the third cell of the first category is expected to type.
     */
    static final String JOY = "\uD83D\uDE02";
    /**
     * Base text of the 108th emoji of the first category; a chosen variant is this text followed
     * by a tone pair.
     */
    static final String BABY = "\uD83D\uDC76";

    @Test
    public void tappedEmojiGoesInAndShowsOnTheRecentPage() {
        KeyboardHarness keyboard = new KeyboardHarness();
        EmojiPanelView panel = open(keyboard);
        ViewPager pager = panel.findViewById(R.id.emojiViewPager);
        // Nothing used yet: the panel opens on the first category, whose third emoji is 😂.
        assertEquals(1, pager.getCurrentItem());
        // Cells count from 1, so cell scrolls the grid to adapter index 2.
        tap(keyboard, shownPage(pager), 3);
        assertEquals(JOY, keyboard.text());
        // The saved list puts a semicolon after each emoji, and the newest entry comes first.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(keyboard.ime).getString("recent-emojis", "").startsWith(JOY + ";"));

        panel.findViewById(R.id.switchToKeyboardButton).performClick();
        panel = open(keyboard);
        pager = panel.findViewById(R.id.emojiViewPager);
        // Once an emoji has been used, the reopened panel starts on page 0, the recent page,
        // instead of page 1.
        assertEquals(0, pager.getCurrentItem());
        ViewGroup recent = shownPage(pager);
        // Only one distinct emoji has been tapped, so the recent page holds a single cell.
        assertEquals(1, recent.getChildCount());
        tap(keyboard, recent, 1);
        assertEquals(JOY + JOY, keyboard.text());

        // The tool menu offers the same recent emojis.
        panel.findViewById(R.id.switchToKeyboardButton).performClick();
        keyboard.inputView.findViewById(R.id.kbtool_menu).performClick();
        // Opening the tool menu fills the IME's emojiAdapter, whose first entry is the most recent
        // emoji.
        assertEquals(JOY, keyboard.ime.emojiAdapter.emojis.get(0).text);
    }

    @Test
    public void longPressOffersTheVariantsAndTheChoiceStays() {
        KeyboardHarness keyboard = new KeyboardHarness();
        EmojiPanelView panel = open(keyboard);
        ViewGroup smileys = shownPage((ViewPager) panel.findViewById(R.id.emojiViewPager));
        // 😀 has no variants: a long press types it.
        hold(keyboard, smileys, 1);
        // The hold lasts twice the system long-press timeout, yet an emoji without variants is
        // simply typed.
        assertEquals("\uD83D\uDE00", keyboard.text());
        // With no variants, the handler never creates a popup.
        assertNull(panel.emojiKeyHandler.popupWindow);

        // 👶, the 108th emoji, has the base and five skin tones.
        hold(keyboard, smileys, 108);
        assertTrue(panel.emojiKeyHandler.popupWindow.isShowing());
        LinearLayout variants = (LinearLayout) panel.emojiKeyHandler.popupWindow.getContentView();
        // The six children are the base and five tones; the click on index 2 types BABY followed
        // by the tone asserted next.
        assertEquals(6, variants.getChildCount());
        variants.getChildAt(2).performClick();
        assertEquals("\uD83D\uDE00" + BABY + "\uD83C\uDFFC", keyboard.text());
        // Picking a variant dismisses the popup and also clears the handler's reference to it.
        assertNull(panel.emojiKeyHandler.popupWindow);
        // The cell itself already shows the chosen variant, before the panel is reopened.
        assertEquals(BABY + "\uD83C\uDFFC", ((EmojiButtonView) cell(keyboard, smileys, 108)).emoji.text);

        // The panel opened again shows the chosen skin tone in the category.
        panel.findViewById(R.id.switchToKeyboardButton).performClick();
        panel = open(keyboard);
        ViewPager pager = panel.findViewById(R.id.emojiViewPager);
        // The reopened panel lands on the recent page, so it moves to page 1 without animation. A
        // new layout is then needed so the page's left edge matches the scroll offset that
        // shownPage looks for.
        pager.setCurrentItem(1, false);
        keyboard.layout();
        assertEquals(BABY + "\uD83C\uDFFC", ((EmojiButtonView) cell(keyboard, shownPage(pager), 108)).emoji.text);
    }

    @Test
    public void sectionButtonsSwitchSectionsAndPhrasesAndCardsGoIn() {
        KeyboardHarness keyboard = new KeyboardHarness();
        EmojiPanelView panel = open(keyboard);
        // Each section button leaves exactly one of the four section containers visible, which
        // shownSection checks.
        panel.findViewById(R.id.emoticonbut).performClick();
        assertEquals(R.id.lennyFaceKeyboard, shownSection(panel));
        // A layout pass after the switch gives the section's pager and grid children to tap.
        keyboard.layout();
        tap(keyboard, shownPage((ViewPager) panel.findViewById(R.id.emojiKeyboardViewPagers)), 2);
        // Cell 2 counts from 1, so it types phrases[1] in the zero-based array.
        assertEquals(PhraseHolder.phrases[1].text, keyboard.text());

        panel.findViewById(R.id.artbut).performClick();
        assertEquals(R.id.artKeyboard, shownSection(panel));
        keyboard.layout();
        tap(keyboard, shownPage((ViewPager) panel.findViewById(R.id.art_pager)), 1);
        // The art card text is appended after the phrase, so the field accumulates across
        // sections.
        assertEquals(PhraseHolder.phrases[1].text + ArtGroupFood.items[0].text, keyboard.text());

        // The sticker section is only checked for visibility; nothing in it is tapped.
        panel.findViewById(R.id.stkbut).performClick();
        assertEquals(R.id.stickerKeyboard, shownSection(panel));
        panel.findViewById(R.id.emoticonbut).performClick();
        assertEquals(R.id.lennyFaceKeyboard, shownSection(panel));
        panel.findViewById(R.id.emojibut).performClick();
        assertEquals(R.id.emojiKeyboard, shownSection(panel));
    }

    @Test
    public void keysDeleteHeldRepeatsEnterAndBackToTheKeyboard() {
        KeyboardHarness keyboard = new KeyboardHarness();
        EmojiPanelView panel = open(keyboard);
        ViewGroup smileys = shownPage((ViewPager) panel.findViewById(R.id.emojiViewPager));
        for (int i = 0; i < 4; i++) tap(keyboard, smileys, 3);
        // Enter inserts a newline into the field.
        panel.findViewById(R.id.enter).performClick();
        assertEquals(JOY + JOY + JOY + JOY + "\n", keyboard.text());

        // Delete goes at once, again after half a second held, then every 50 ms.
        View del = panel.findViewById(R.id.del);
        long t = SystemClock.uptimeMillis();
        del.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The down alone deletes once, and the first thing it removes is the trailing newline.
        assertEquals(JOY + JOY + JOY + JOY, keyboard.text());
        // Idling 560 ms runs the repeats: one delete at 500 ms and one at 550 ms, taking four JOY
        // down to two.
        ShadowLooper.idleMainLooper(560, TimeUnit.MILLISECONDS);
        del.dispatchTouchEvent(MotionEvent.obtain(t, t + 560, MotionEvent.ACTION_UP, 5, 5, 0));
        // A further second with the finger up deletes nothing, so the lift stopped the repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(JOY + JOY, keyboard.text());

        panel.findViewById(R.id.switchToKeyboardButton).performClick();
        // Switching back removes the panel from the input view and shows the key view again.
        assertNull(keyboard.inputView.findViewById(R.id.quick_text_pager_root));
        assertEquals(View.VISIBLE, keyboard.keyboardView().getVisibility());
        assertFalse(panel.isAttachedToWindow());
    }

    @Test
    public void searchBarListsTheEmojisNamedByTheTypedLettersAndAPickGoesIn() {
        KeyboardHarness keyboard = new KeyboardHarness();
        EmojiPanelView panel = open(keyboard);
        // The search bar closes the panel and shows the IME's text panel, which takes the typed
        // keys in place of the field.
        panel.findViewById(R.id.searchbarview).performClick();
        assertNull(keyboard.inputView.findViewById(R.id.quick_text_pager_root));
        assertTrue(keyboard.ime.textPanelShown);
        keyboard.type("smilx");
        // No emoji matches smilx, so the suggestion strip is empty.
        assertTrue(keyboard.ime.candidateView.getSuggestions().isEmpty());
        // Key code -5 takes the last letter off the search text.
        keyboard.press("-5");
        assertEquals("smil", keyboard.ime.textPanelInput.getText().toString());
        assertEquals("\uD83D\uDE01", keyboard.ime.candidateView.getSuggestions().get(0));
        // Typing into the search left the field itself untouched.
        assertEquals("", keyboard.text());
        keyboard.ime.pickSuggestion(keyboard.ime.candidateView.getSuggestions().get(0), false);
        assertEquals("\uD83D\uDE01", keyboard.text());
        // Picking a suggestion types it into the field and hides the text panel.
        assertFalse(keyboard.ime.textPanelShown);
        assertEquals(View.GONE, keyboard.ime.textPanel.getVisibility());
    }

    /** Taps the toolbar's Emoji tool and lays the panel out at the keyboard's height. */
    private static EmojiPanelView open(KeyboardHarness keyboard) {
        keyboard.inputView.findViewById(R.id.kbtool_emoji).performClick();
        // Runs anything the click posted, so the panel is attached before layout gives its pager
        // children.
        ShadowLooper.idleMainLooper();
        keyboard.layout();
        // The lookup is by the panel's root id, so the result is null if the click attached no
        // panel.
        return keyboard.inputView.findViewById(R.id.quick_text_pager_root);
    }

    /** The page the pager shows. */
    private static ViewGroup shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset; with
            // pages W wide, item 1 sits at left W while the pager scrolls to W.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (ViewGroup) pager.getChildAt(i);
        }
        // No child lines up, for example, when no layout has run since the pager moved.
        throw new AssertionError("no page shown");
    }

    /** The section of the panel shown. */
    private static int shownSection(EmojiPanelView panel) {
        int shown = View.NO_ID;
        for (int id : new int[]{R.id.emojiKeyboard, R.id.lennyFaceKeyboard, R.id.artKeyboard, R.id.stickerKeyboard}) {
            if (panel.findViewById(id).getVisibility() == View.VISIBLE) {
                // A second visible section fails here because shown already holds an id; if none
                // is visible, NO_ID is returned.
                assertEquals(View.NO_ID, shown);
                shown = id;
            }
        }
        return shown;
    }

    /** The n-th cell (from 1) of the page, scrolled into view. */
    private static View cell(KeyboardHarness keyboard, ViewGroup page, int n) {
        ((AbsListView) page).setSelection(n - 1);
        // The selection takes effect only through a layout, which must run before the child is
        // read.
        keyboard.layout();
        // getChildAt counts only the visible rows, so adapter index n-1 is shifted by the first
        // visible position; for example, n = 108 with first visible position 100 gives child 7.
        return page.getChildAt(n - 1 - ((AbsListView) page).getFirstVisiblePosition());
    }

    private static void tap(KeyboardHarness keyboard, ViewGroup page, int n) {
        // 50 ms is far below the long-press timeout, so the touch counts as a tap.
        touch(page, cell(keyboard, page, n), 50);
    }

    private static void hold(KeyboardHarness keyboard, ViewGroup page, int n) {
        // Twice the timeout, so the long press fires during the idle while the finger is still
        // down.
        touch(page, cell(keyboard, page, n), ViewConfiguration.getLongPressTimeout() * 2L);
    }

    /** A finger down on the cell's centre, lifted after the given time. */
    private static void touch(ViewGroup page, View cell, long millis) {
        // The centre is in the page's coordinates, since the events go to the page and not to the
        // cell.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock between down and up lets timers posted on the down fire
        // first.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y, 0));
        // The trailing idle lets work posted on the up run before the caller checks the result.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
