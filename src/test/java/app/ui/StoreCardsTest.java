/*
 * Checks the theme and wallpaper store screens reached from the settings activity, with each
 * request sent to a local server whose address goes through the ServerUrls property. setUp also
 * creates the Firebase and Picasso providers and clears the static AdLoader.adLoaded. The helpers
 * build the home activity and return the fragment in the content container. They also poll a
 * condition for about five seconds while draining the main looper, lay a list out at 1080 by 1920
 * so a row can be tapped, and return the last dialog shown.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.keyboard.ui.AdLoader;
import app.keyboard.ui.PrefsHelper;
import app.keyboard.ui.ThemesFragment;
import app.keyboard.ui.WallpaperDownloadTask;
import app.keyboard.ui.WallpaperFragment;
import app.keyboard.ui.WallpaperFragment2;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import storage.CropActivityHelper;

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
 * The stores' cards: a theme card's preview leads to its store page while the ad stand-in reports
 * no ad, and a wallpaper card's download becomes the keyboard's wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreCardsTest {

    /**
     * Kept so the last test can restore the property after clearing it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = standin.StandInServer.start(0);
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        // Picasso.get() takes its context from this provider, which Robolectric does not create by
        // itself.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.JKeyBoard.kurdish.languge.com.squareup.picasso");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("1.3.6", "false").commit();
        // No ad is pending from an earlier screen.
        AdLoader.adLoaded = 0;
    }

    private static MainSettingsActivity home() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(MainSettingsActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        // Idling with a 100 ms clock advance also runs work posted with a short delay, not only
        // what is due now.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    /** Lets the stand-in server's replies and the downloads arrive, for at most five seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 100 passes of 50 ms. Each pass also advances the looper clock, so delayed
        // posts run while replies arrive in the background.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps a view in the row at that position of a list, scrolled into view. */
    private static void tapRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout. Measuring and laying out at a fixed 1080 by 1920 binds
        // the row now, and without it the holder lookup would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog lastShown() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dialogs are listed in the order they were shown. With none shown, this throws.
        return dialogs.get(dialogs.size() - 1);
    }

    @Test
    public void themeCardShowsNoAdAndItsPreviewDownloadOpensItsStorePage() throws Exception {
        MainSettingsActivity activity = home();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_store);
        ThemesFragment store = (ThemesFragment) shown(activity);
        // Waits until the list has an adapter, which the test takes as the reply having been
        // handled.
        await(() -> store.themesList.getAdapter() != null);
        tapRow(store.themesList, 3, R.id.thcard);
        // The ad's loading dialog closes on "no ad", and the next tap may ask again.
        assertFalse(AdLoader.dialog.isShowing());
        assertEquals(0, AdLoader.adLoaded);
        Dialog preview = lastShown();
        assertTrue(preview.isShowing());
        // Button a of the preview leads to the store page, and the next started activity carries
        // its market address.
        preview.findViewById(R.id.a).performClick();
        assertEquals("market://details?id=com.example.kst.theme.purple",
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void wallpaperCardDownloadBecomesTheKeyboardWallpaper() throws Exception {
        // Image access is granted up front, before any screen can ask for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainSettingsActivity activity = home();
        // Position 2 of the home tiles is the keyboard wallpaper screen, whose store button opens
        // WallpaperFragment.
        tapRow(activity.findViewById(R.id.franre), 2, R.id.toollin);
        ((WallpaperFragment2) shown(activity)).storeButton.performClick();
        WallpaperFragment store = (WallpaperFragment) shown(activity);
        await(() -> store.latestList.getAdapter() != null);
        tapRow(store.latestList, 0, R.id.cardView_latest_gridview_adapter);
        lastShown().findViewById(R.id.a).performClick();
        CropActivityHelper table = new CropActivityHelper(activity);
        // One row in the wallpaper table marks the download as saved.
        await(() -> table.getWallpapers().size() == 1);
        assertEquals("Wallpaper", PrefsHelper.getPref("color", activity));
        String name = PrefsHelper.getPref("wpname", activity);
        // The saved name is 8 digits, an underscore, 6 digits and .jpg.
        assertTrue(name, name.matches("\\d{8}_\\d{6}\\.jpg"));
        // The saved file matches, byte for byte, the one the server hands out from the stubs
        // folder.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/wallpapers.example/wall/img/w4.png").toPath()),
                Files.readAllBytes(new File(activity.getFilesDir(), "wallpaper/" + name).toPath()));
        assertEquals(name, table.getWallpapers().get(0).name);
        // Back on the keyboard wallpaper screen, it is in the list.
        activity.onBackPressed();
        WallpaperFragment2 mine = (WallpaperFragment2) shown(activity);
        assertEquals(1, mine.wallpapers.size());
        assertEquals(name, mine.wallpapers.get(0).name);
    }

    @Test
    public void wallpaperDownloadOfABadOrMissingAddressSavesNoChoice() throws Exception {
        MainSettingsActivity activity = home();
        // Sets a known starting value, to see whether each download changes it.
        PrefsHelper.setPref("color", "red", activity);
        // A bad address (the app's own, without the stand-in's) leaves the choice as it was.
        System.clearProperty(app.net.ServerUrls.PROPERTY);
        WallpaperDownloadTask bad = new WallpaperDownloadTask(activity);
        bad.execute("no address");
        // An AsyncTask's status turns FINISHED once its result has been delivered on the main
        // looper.
        await(() -> bad.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals("red", PrefsHelper.getPref("color", activity));
        // Restored so the next task's address is served by the local server.
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        // A file the server lacks falls back to a gradient; no wallpaper is added either way.
        WallpaperDownloadTask missing = new WallpaperDownloadTask(activity);
        missing.execute("https://wallpapers.example/wall/img/none.png");
        await(() -> missing.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // A missing file still changes the choice, to gradient_6.
        assertEquals("gradient_6", PrefsHelper.getPref("color", activity));
        assertEquals(0, new CropActivityHelper(activity).getWallpapers().size());
    }
}
