package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;

import java.io.File;
import java.nio.file.Files;

import app.emoji2.EmojiSpriteDrawable;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.kstkeyboardui.emoji.EmojiButtonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The emoji set chosen by the "emoji" preference, as EmojiManager installs it at the app's start,
 * and what the emoji panel then draws: the text set, the emoji library's Google sheets, or a
 * downloaded pack's sheets in ".emoji".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiManagerTest {

    public Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manager keeps the first app context it is given, which is an earlier test's.
        EmojiManager.appContext = app;
    }

    @Test
    public void preferencePicksTheSetThePanelDraws() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness();
        PrefsHelper.setPref("emoji", "default", app);
        EmojiManager.applyEmojiSet();
        EmojiButtonView first = firstEmoji(keyboard);
        assertEquals("\uD83D\uDE00", first.emoji.text);
        assertNull(first.getDrawable());

        PrefsHelper.setPref("emoji", "defaultg", app);
        EmojiManager.applyEmojiSet();
        first = firstEmoji(keyboard);
        EmojiSpriteDrawable emoji = (EmojiSpriteDrawable) first.emoji;
        assertSheet(BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier("emoji_google_sheet_" + emoji.emojiIndex, "drawable", app.getPackageName())), emoji.sheetRow, first);

        installPack(app, 2, "ios_", 57);
        PrefsHelper.setPref("emoji", "IOS", app);
        EmojiManager.applyEmojiSet();
        first = firstEmoji(keyboard);
        emoji = (EmojiSpriteDrawable) first.emoji;
        assertEquals("ios_", emoji.pack);
        assertSheet(BitmapFactory.decodeFile(new File(new File(app.getExternalFilesDir(null), ".emoji"), "ios_" + emoji.emojiIndex + ".png").getPath()), emoji.sheetRow, first);
        assertEquals("IOS", PrefsHelper.getPref("emoji", app));
    }

    @Test
    public void packWithAFileMissingFallsBackToTheGoogleSet() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness();
        // The 56 sheets but not the icon.
        installPack(app, 1, "facebook_", 56);
        PrefsHelper.setPref("emoji", "Facebook", app);
        EmojiManager.applyEmojiSet();
        assertEquals("google_", ((EmojiSpriteDrawable) firstEmoji(keyboard).emoji).pack);
        assertEquals("defaultg", PrefsHelper.getPref("emoji", app));
    }

    /**
     * Copies the first files of the stand-in server's pack (its sheets 0..55, then its icon) into
     * the external ".emoji" folder, as a download leaves them.
     */
    static void installPack(Context app, int id, String prefix, int files) throws Exception {
        File dir = new File(app.getExternalFilesDir(null), ".emoji");
        dir.mkdirs();
        for (int i = 0; i < files; i++) {
            String name = i == 56 ? prefix + "icon.png" : prefix + i + ".png";
            Files.copy(new File("stubs/content/packs.example/e/" + id, name).toPath(), new File(dir, name).toPath());
        }
    }

    /** Opens the panel from the toolbar and gives the first emoji of its first category. */
    static EmojiButtonView firstEmoji(KeyboardHarness keyboard) {
        keyboard.inputView.findViewById(R.id.kbtool_emoji).performClick();
        ShadowLooper.idleMainLooper();
        keyboard.layout();
        ViewPager pager = keyboard.inputView.findViewById(R.id.emojiViewPager);
        pager.setCurrentItem(1, false);
        keyboard.layout();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                EmojiButtonView first = (EmojiButtonView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
                keyboard.inputView.findViewById(R.id.switchToKeyboardButton).performClick();
                return first;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The button shows the 64-pixel square at that row of the sheet. */
    static void assertSheet(Bitmap sheet, int row, EmojiButtonView button) {
        Bitmap shown = ((BitmapDrawable) button.getDrawable()).getBitmap();
        assertEquals(64, shown.getWidth());
        for (int y = 0; y < 64; y += 9) {
            for (int x = 0; x < 64; x += 9) {
                assertEquals(sheet.getPixel(1 + x, row * 66 + 1 + y), shown.getPixel(x, y));
            }
        }
        assertTrue(shown.getPixel(32, 32) != 0);
    }
}
