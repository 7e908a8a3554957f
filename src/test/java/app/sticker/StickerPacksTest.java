package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.JKeyBoard.kurdish.languge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.keyboard.ui.StickerPackFragment;
import app.keyboard.ui.StickerTabsFragment;
import database.RecentDbHelper;
import mm.kst.keyboard.myanmar.KService;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.kstkeyboardui.view.EmojiPanelView;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import model.StickerPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Installed sticker packs: reordered by drag, hidden and shown again, deleted with their files on
 * the packs page, and sent from the keyboard's sticker tab to the field's app.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPacksTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecentDbHelper db = new RecentDbHelper(context);

    @Before
    public void setUp() throws Exception {
        // The table is made once, before the downloads' own thread opens it too.
        db.getWritableDatabase();
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("1.3.6", "false").commit();
    }

    /** Lets the downloads and the screens' work finish, for at most five seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shop's download of that pack: the fetch service run as the system runs it. */
    private void install(int id) throws InterruptedException {
        Intent fetch = new Intent(context, KService.class).setAction(KService.ACTION_FETCH).putExtra(KService.EXTRA_PARAM1, "https://stickers.example/s/" + id);
        Robolectric.buildService(KService.class, fetch).create().startCommand(0, 1);
        await(() -> db.hasStickerPack(String.valueOf(id)));
    }

    private static List<String> titles(List<StickerPack> packs) {
        List<String> titles = new ArrayList<>();
        for (StickerPack pack : packs) titles.add(pack.title);
        return titles;
    }

    /** The packs page of the sticker screen, opened from its home tile. */
    private static StickerPackFragment packsPage() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.franre);
        tiles.scrollToPosition(4);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        tiles.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.toollin).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        StickerTabsFragment tabs = (StickerTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
        tabs.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return (StickerPackFragment) ((StickerTabsFragment.StickerPagerAdapter) tabs.viewPager.getAdapter()).getItem(1);
    }

    /** A long press on a row of the list, then a drag in that many moves onto a row below and a release. */
    private static void dragDown(RecyclerView list, int row, int to, int moves) {
        View from = list.getLayoutManager().findViewByPosition(row);
        View onto = list.getLayoutManager().findViewByPosition(to);
        float x = from.getX() + from.getWidth() / 2f;
        float y = from.getY() + from.getHeight() / 2f;
        float toY = onto.getY() + onto.getHeight() * 3 / 4f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        for (int i = 1; i <= moves; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (toY - y) * i / moves, 0));
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The keyboard bound to a field whose app takes the given content types, as a messenger's. */
    private static KeyboardHarness keyboard(List<Uri> received, String... types) {
        KeyboardHarness keyboard = new KeyboardHarness();
        // The device gives the input method its own context (Robolectric's services share the
        // application's), so the views it inflates have the keyboard as their context.
        Context own = RuntimeEnvironment.getApplication().getBaseContext().createConfigurationContext(keyboard.ime.getResources().getConfiguration());
        ReflectionHelpers.callInstanceMethod(own, "setOuterContext", ReflectionHelpers.ClassParameter.from(Context.class, keyboard.ime));
        ReflectionHelpers.setField(ContextWrapper.class, keyboard.ime, "mBase", own);
        if (types.length > 0) {
            keyboard.field.setOnReceiveContentListener(types, (view, payload) -> {
                received.add(payload.getClip().getItemAt(0).getUri());
                return null;
            });
        }
        keyboard.bind();
        return keyboard;
    }

    /** Opens the emoji panel's sticker tab and returns its pager. */
    private static ViewPager stickerTab(KeyboardHarness keyboard) {
        keyboard.inputView.findViewById(R.id.kbtool_emoji).performClick();
        keyboard.inputView.findViewById(R.id.stkbut).performClick();
        ShadowLooper.idleMainLooper();
        keyboard.layout();
        return keyboard.inputView.findViewById(R.id.sticker);
    }

    /** A touch on the n-th sticker (from 0) of the page the sticker tab shows. */
    private static void tapSticker(KeyboardHarness keyboard, int n) {
        EmojiPanelView panel = keyboard.inputView.findViewById(R.id.quick_text_pager_root);
        ViewPager pager = keyboard.inputView.findViewById(R.id.sticker);
        RecyclerView page = (RecyclerView) panel.pages.get(pager.getCurrentItem());
        keyboard.layout();
        View cell = page.findViewHolderForAdapterPosition(n).itemView;
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dragReordersThePacksOnThePageAndInTheTable() throws Exception {
        install(1);
        install(2);
        install(3);
        StickerPackFragment page = packsPage();
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        assertEquals(List.of("Smiles", "Shapes (animated)", "Squares"), titles(page.adapter.stickers));
        // A fast drag takes Smiles past both packs in one move.
        dragDown(list, 0, 2, 2);
        assertEquals(List.of("Shapes (animated)", "Squares", "Smiles"), titles(page.adapter.stickers));
        assertEquals(List.of("Shapes (animated)", "Squares", "Smiles"), titles(db.getStickerPacks()));
        // Shapes goes down past Squares, then past Smiles.
        dragDown(list, 0, 1, 10);
        dragDown(list, 1, 2, 10);
        assertEquals(List.of("Squares", "Smiles", "Shapes (animated)"), titles(page.adapter.stickers));
        assertEquals(List.of("Squares", "Smiles", "Shapes (animated)"), titles(db.getStickerPacks()));
    }

    @Test
    public void hiddenPackLeavesTheKeyboardsStickerTabUntilShownAgain() throws Exception {
        install(1);
        install(3);
        StickerPackFragment page = packsPage();
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        View smiles = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.toggle_visibility);
        smiles.performClick();
        assertFalse(db.getStickerPacks().get(0).visible);
        // The tab shows the recent stickers and Squares only.
        assertEquals(2, stickerTab(keyboard(new ArrayList<>())).getAdapter().getCount());
        smiles.performClick();
        assertTrue(db.getStickerPacks().get(0).visible);
        assertEquals(3, stickerTab(keyboard(new ArrayList<>())).getAdapter().getCount());
    }

    @Test
    public void deletingAPackRemovesItsFilesItsRowAndItsPlaceOnThePage() throws Exception {
        install(1);
        install(2);
        StickerPackFragment page = packsPage();
        RecyclerView list = page.getView().findViewById(R.id.recycler);
        // Shapes, an animated pack, has ids 7 to 10 in png and gif.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        for (int id = 7; id <= 10; id++) {
            assertFalse(new File(context.getFilesDir(), "png/" + id + ".png").exists());
            assertFalse(new File(context.getFilesDir(), "gif/" + id + ".gif").exists());
        }
        assertTrue(new File(context.getFilesDir(), "png/1.png").exists());
        assertFalse(db.hasStickerPack("2"));
        assertEquals(List.of("Smiles"), titles(page.adapter.stickers));
        assertEquals(View.GONE, page.emptyView.getVisibility());
        // The last pack gone, the page says there are none.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
    }

    @Test
    public void tappedStickerReachesTheFieldsAppAndJoinsTheRecentStickers() throws Exception {
        install(1);
        install(2);
        List<Uri> received = new ArrayList<>();
        KeyboardHarness keyboard = keyboard(received, "image/png", "image/gif");
        // No recent stickers yet: the tab opens on the first pack.
        ViewPager pager = stickerTab(keyboard);
        assertEquals(1, pager.getCurrentItem());
        tapSticker(keyboard, 1);
        assertEquals(List.of(Uri.parse("content://com.JKeyBoard.kurdish.languge.fileprovider/png/2.png")), received);
        // An animated sticker goes as its gif.
        pager.setCurrentItem(2);
        tapSticker(keyboard, 0);
        assertEquals(Uri.parse("content://com.JKeyBoard.kurdish.languge.fileprovider/gif/7.gif"), received.get(1));
        // Opened again, the tab shows the recent stickers, the newest first.
        pager = stickerTab(keyboard);
        assertEquals(0, pager.getCurrentItem());
        EmojiPanelView panel = keyboard.inputView.findViewById(R.id.quick_text_pager_root);
        assertEquals(7, panel.recentStickers.stickers.get(0).id);
        assertEquals(2, panel.recentStickers.stickers.get(1).id);
    }

    @Test
    public void fieldTakingNoPicturesGetsTheStickerThroughTheShareSheet() throws Exception {
        install(1);
        KeyboardHarness keyboard = keyboard(new ArrayList<>());
        stickerTab(keyboard);
        tapSticker(keyboard, 0);
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse("content://com.JKeyBoard.kurdish.languge.fileprovider/png/1.png"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
