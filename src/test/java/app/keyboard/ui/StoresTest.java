/*
 * Runs the settings activity against a local server whose address goes through
 * ServerUrls.PROPERTY, and checks that the store screens fill from its replies and act on a user's
 * picks. Replies and downloads arrive off the test thread, so tests poll with await, which
 * alternates sleeping with idling the main looper until a condition holds or about five seconds
 * pass. Each test builds its own activity through home after setUp, so a test can change the
 * server property or preferences first. tapRow lays a list out so row view holders exist, and
 * nextStarted takes the next activity intent the application recorded.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.AnimeAdapter;
import app.ui.WallpaperAdapter;
import database.RecentDbHelper;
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
 * The content stores against the stand-in server: the update check, the themes store, the
 * wallpaper store and its "view more" lists, the sticker shop with its pack download.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * Kept so the unreachable-server test can restore the working address before its retry.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        // Started once per test; its address is stored both here and in the property the app
        // reads.
        server = standin.StandInServer.start(0);
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.JKeyBoard.kurdish.languge.com.squareup.picasso");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("1.3.6", "false").commit();
    }

    /**
     * Builds a fully set up activity and runs its posted startup work. Because this happens per
     * test, a test can prepare preferences or the server property beforehand.
     */
    private static MainSettingsActivity home() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(MainSettingsActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        // Advances the looper clock by 100 ms and runs whatever falls due, so short delayed posts
        // from the new screen also run before the fragment is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    /** Lets the stand-in server's replies and the downloads arrive, for at most five seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 50 ms real sleep, about five seconds in total. Each round also
        // moves the looper clock 50 ms, so results posted back to the main thread are delivered.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Fails with a plain assertion error if the condition never became true within the rounds.
        assertTrue(done.getAsBoolean());
    }

    /** Taps a view in the row at that position of a list, scrolled into view. */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted() {
        // Taking the intent removes it from the recorded queue; the result is null when nothing
        // was started.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void updateCheckOfTheSameVersionClearsTheUpdateAndOpensTheTiles() throws Exception {
        // An earlier check had found an update; the server now names the app's own version.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("versionchack", "true").commit();
        MainSettingsActivity activity = home();
        // The check stores "false" once the server's version matches, and no update dialog
        // appears.
        await(() -> "false".equals(PrefsHelper.getPref("versionchack", activity)));
        assertNull(ShadowDialog.getLatestDialog());
        // Row 0 of the home tiles opens the key style tabs.
        tapRow(activity.findViewById(R.id.franre), 0, R.id.toollin);
        assertTrue(shown(activity) instanceof KeyStyleTabsFragment);
    }

    @Test
    public void themesStoreListsTheThemesAndTheFeaturedDownloadOpensItsStorePage() throws Exception {
        MainSettingsActivity activity = home();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_store);
        ThemesFragment store = (ThemesFragment) shown(activity);
        // The progress bar goes GONE once the store has its server data, which marks loading as
        // finished.
        await(() -> store.progressBar.getVisibility() == View.GONE);
        assertEquals(3, store.allThemes.size());
        assertEquals(8, store.themesList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, store.slider.getVisibility());

        // The featured theme the slider shows opens its preview, whose download opens its page.
        store.slider.stopAutoCycle();
        store.slider.setCurrentPosition(1);
        store.slider.getCurrentSlider().getView().performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // R.id.a in the preview starts the theme's store page as a market URI and closes the
        // preview.
        preview.findViewById(R.id.a).performClick();
        assertEquals("market://details?id=com.example.kst.theme.green", nextStarted().getDataString());
        assertTrue(!preview.isShowing());
    }

    @Test
    public void wallpaperStoreFillsItsRowsOpensEachViewMoreListAndDownloadsTheFeaturedOne() throws Exception {
        // Granted before the activity exists, so the wallpaper screens find the image permission
        // already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainSettingsActivity activity = home();
        // Row 2 of the home tiles opens the user's wallpaper screen, whose store button opens the
        // store.
        tapRow(activity.findViewById(R.id.franre), 2, R.id.toollin);
        WallpaperFragment2 mine = (WallpaperFragment2) shown(activity);
        mine.storeButton.performClick();
        WallpaperFragment store = (WallpaperFragment) shown(activity);
        await(() -> store.progressBar.getVisibility() == View.GONE);
        // Parallel arrays indexed by row. In row 0, the home row begins with "Latest 4" while its
        // full list begins with "Latest 1" and has 12 entries. For the other rows, the first item
        // is the same in both.
        RecyclerView[] rows = {store.latestList, store.popularList, store.fancyList, store.footList, store.animeList};
        String[] firstOfRow = {"Latest 4", "Game 8", "Fancy 11", "Football 3", "Anime 2"};
        int[] viewMore = {R.id.button_latest_home_fragment, R.id.button_popular_home_fragment, R.id.button_fancy_home_fragment,
                R.id.button_foot_home_fragment, R.id.button_anime_home_fragment};
        String[] firstOfList = {"Latest 1", "Game 8", "Fancy 11", "Football 3", "Anime 2"};
        int[] listSize = {12, 7, 6, 5, 6};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(firstOfRow[i], ((WallpaperAdapter) rows[i].getAdapter()).items.get(0).name);
            store.getView().findViewById(viewMore[i]).performClick();
            // Each view more button replaces the store with a list screen, and back returns to the
            // store.
            LatestWallpaperFragment list = (LatestWallpaperFragment) shown(activity);
            await(() -> list.progressBar.getVisibility() == View.GONE);
            assertEquals(listSize[i], list.wallpapers.size());
            assertEquals(firstOfList[i], list.wallpapers.get(0).name);
            activity.onBackPressed();
            assertTrue(shown(activity) instanceof WallpaperFragment);
        }

        // The featured wallpaper the slider shows downloads as the keyboard's wallpaper.
        WallpaperFragment again = (WallpaperFragment) shown(activity);
        await(() -> again.progressBar.getVisibility() == View.GONE);
        again.slider.stopAutoCycle();
        // Slider position 2 is the featured wallpaper whose bytes are compared with w3.png below.
        again.slider.setCurrentPosition(2);
        again.slider.getCurrentSlider().getView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.a).performClick();
        // The download has finished once this table holds exactly one wallpaper.
        storage.CropActivityHelper table = new storage.CropActivityHelper(activity);
        await(() -> table.getWallpapers().size() == 1);
        // color set to "Wallpaper" selects the wallpaper, and wpname names its file under
        // files/wallpaper.
        assertEquals("Wallpaper", PrefsHelper.getPref("color", activity));
        // The expected file is read from a path relative to the test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/wallpapers.example/wall/img/w3.png").toPath()),
                Files.readAllBytes(new File(activity.getFilesDir(), "wallpaper/" + PrefsHelper.getPref("wpname", activity)).toPath()));
    }

    @Test
    public void stickerShopDownloadsAPackIntoTheFilesTheTableAndThePacksPage() throws Exception {
        MainSettingsActivity activity = home();
        tapRow(activity.findViewById(R.id.franre), 4, R.id.toollin);
        StickerTabsFragment tabs = (StickerTabsFragment) shown(activity);
        // The shop and packs pages are the fragments the pager adapter returns for pages 0 and 1.
        StickerShopFragment shop = (StickerShopFragment) ((StickerTabsFragment.StickerPagerAdapter) tabs.viewPager.getAdapter()).getItem(0);
        StickerPackFragment packs = (StickerPackFragment) ((StickerTabsFragment.StickerPagerAdapter) tabs.viewPager.getAdapter()).getItem(1);
        // The list's adapter is set only once the shop has loaded, so a null adapter means it is
        // still loading.
        await(() -> shop.stickerList.getAdapter() != null);
        assertEquals(3, shop.stickerList.getAdapter().getItemCount());
        assertEquals("Smiles", ((AnimeAdapter) shop.stickerList.getAdapter()).items.get(0).name);

        // The pack's preview lists its stickers; its download runs the fetch service.
        tapRow(shop.stickerList, 0, R.id.container);
        Dialog preview = ShadowDialog.getLatestDialog();
        RecyclerView stickers = preview.findViewById(R.id.recyclerviewid);
        // The preview loads its own sticker list, six stickers for this pack.
        await(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() == 6);
        preview.findViewById(R.id.download).performClick();
        Intent fetch = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("mm.kst.keyboard.myanmar.action.FETCH", fetch.getAction());
        Robolectric.buildService(mm.kst.keyboard.myanmar.KService.class, fetch).create().startCommand(0, 1);
        RecentDbHelper db = new RecentDbHelper(activity);
        // Pack "1" is in RecentDbHelper's table once the fetch has stored it.
        await(() -> db.hasStickerPack("1"));
        // Each of the six stickers is saved as png/<n>.png, for n from 1 to 6.
        for (int id = 1; id <= 6; id++) assertTrue(new File(activity.getFilesDir(), "png/" + id + ".png").isFile());
        // The "add" refresh puts it on the packs page at once.
        assertEquals(1, packs.adapter.getItemCount());
        assertEquals("Smiles", packs.adapter.stickers.get(0).title);
        assertEquals(View.GONE, packs.emptyView.getVisibility());

        // The pack now shows as downloaded, and a second download starts no fetch.
        tapRow(shop.stickerList, 0, R.id.container);
        preview = ShadowDialog.getLatestDialog();
        // Reopening the preview shows "Completed" for a pack already in the table.
        assertEquals("Completed", ((TextView) preview.findViewById(R.id.downloadtext)).getText().toString());
        preview.findViewById(R.id.download).performClick();
        // Null because the earlier fetch intent was already taken from the queue, and this tap
        // started nothing new.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void stickerShopUnreachableOffersARetryThatLoadsTheList() throws Exception {
        // Points requests at a path under the server that this test expects to fail, so the shop
        // shows its error state.
        System.setProperty(app.net.ServerUrls.PROPERTY, server + "unreachable/");
        MainSettingsActivity activity = home();
        tapRow(activity.findViewById(R.id.franre), 4, R.id.toollin);
        StickerTabsFragment tabs = (StickerTabsFragment) shown(activity);
        StickerShopFragment shop = (StickerShopFragment) ((StickerTabsFragment.StickerPagerAdapter) tabs.viewPager.getAdapter()).getItem(0);
        await(() -> shop.retryButton.getVisibility() == View.VISIBLE);
        assertEquals("Network Error...", shop.statusText.getText().toString());
        // The working address is restored before the retry, so the retry's request succeeds.
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        shop.retryButton.performClick();
        await(() -> shop.stickerList.getAdapter() != null);
        assertEquals(3, shop.stickerList.getAdapter().getItemCount());
        // A successful load hides the retry button again.
        assertEquals(View.GONE, shop.retryButton.getVisibility());
    }
}
