/*
 * Drives the settings' emoji screens in Robolectric against a local server started for each test,
 * and checks each choice in four places: the "emoji" preference, the EmojiStore records, the
 * ".emoji" folder, and the first emoji the keyboard panel draws. setUp points ServerUrls at that
 * server and sets up the Firebase and Picasso providers before any activity is built. open() then
 * builds MainSettingsActivity, pushes StickerTabsFragment2 and keeps its EmojiFragment and
 * StickerShopFragment2 pages in fields the tests read. click and settle advance the main looper so
 * taps reach the views. waitFor also sleeps the real thread, because the shop's answers and the
 * download arrive from other threads.
 */
package app.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.emoji2.EmojiSpriteDrawable;
import app.keyboard.emojistore.EmojiStore;
import app.settings.AboutFragment;
import emojipack.EmojiPack;
import mm.kst.keyboard.myanmar.KeyboardHarness;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;
import model.RemoteItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The emoji screens of the settings (the home tile's StickerTabsFragment2): the emoji settings,
 * which turn on a built-in set or an installed pack and delete a pack, and the emoji shop, which
 * lists the stand-in server's packs, previews one and downloads it; the keyboard's emoji panel
 * then draws the set turned on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiSettingsTest {

    public Context context;
    /**
     * Base URL returned by StandInServer.start; one test appends a path the server does not serve,
     * to make the shop's requests fail.
     */
    public String server;
    public MainSettingsActivity activity;
    /**
     * Filled by open() from the tab screen's child fragments; it stays null until open() runs, or
     * if no page of that type was created.
     */
    public EmojiFragment settings;
    public StickerShopFragment2 shop;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = standin.StandInServer.start(0);
        // Set as a system property before any screen loads, so the app's ServerUrls reads this
        // server's URL; a test that changes it must do so before open().
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        // Both providers are set up by hand, so that Firebase and Picasso are initialised before
        // the settings screens use them.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.JKeyBoard.kurdish.languge.com.squareup.picasso");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("1.3.6", "false").commit();
        // The manager keeps the first app context it is given, which is an earlier test's.
        EmojiManager.appContext = context;
    }

    @Test
    public void builtInSetsAndAnInstalledPackTurnOnAndThePackIsDeleted() throws Exception {
        // Pack id 2 with prefix "ios_" and all 57 files (56 sheets and the icon), so its files are
        // complete; the store record added next makes it show in the installed list.
        EmojiManagerTest.installPack(context, 2, "ios_", 57);
        new EmojiStore(context).addPack(new EmojiPack(2, "IOS", "ios_"));
        KeyboardHarness keyboard = new KeyboardHarness();
        open();

        // click() settles the looper itself, so the preference and the panel already reflect the
        // tap when they are asserted.
        click(settings.getView(), "Google");
        assertEquals("defaultg", PrefsHelper.getPref("emoji", context));
        assertEquals("google_", ((EmojiSpriteDrawable) EmojiManagerTest.firstEmoji(keyboard).emoji).pack);

        click(settings.getView(), "IOS");
        assertEquals("IOS", PrefsHelper.getPref("emoji", context));
        assertEquals("ios_", ((EmojiSpriteDrawable) EmojiManagerTest.firstEmoji(keyboard).emoji).pack);
        // Only the pack shows as on, and the pack in use can't be deleted.
        View row = settings.installedRecycler.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.enabled_image).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.btnDelete).getVisibility());
        // The first two rows of packRecycler must not show the on mark while the pack is in use.
        for (int i = 0; i < 2; i++) {
            assertEquals(View.INVISIBLE, settings.packRecycler.getChildAt(i).findViewById(R.id.enabled_image).getVisibility());
        }

        click(settings.getView(), "Default");
        assertEquals("default", PrefsHelper.getPref("emoji", context));
        assertNull(EmojiManagerTest.firstEmoji(keyboard).getDrawable());
        row = settings.installedRecycler.getChildAt(0);
        // With the Default set in use the pack is no longer in use, so its delete button shows
        // again.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnDelete).getVisibility());
        row.findViewById(R.id.btnDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation is the newest dialog; its "des" text names the pack by its display
        // name, not its prefix.
        assertEquals("IOS Emoji Delete File?", ((TextView) confirm.findViewById(R.id.des)).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        // The delete's list and dialog updates are posted, so the looper is run before they are
        // checked.
        settle();
        assertFalse(confirm.isShowing());
        // list() returns null if the folder is gone, so this also requires the folder to remain,
        // with every copied file removed.
        assertEquals(0, new File(context.getExternalFilesDir(null), ".emoji").list().length);
        assertTrue(new EmojiStore(context).getPacks().isEmpty());
        assertEquals(0, settings.installedRecycler.getChildCount());
    }

    @Test
    public void packWhoseFilesAreGoneShowsTheFileErrorAndTheGoogleSet() throws Exception {
        // Only the store record is added and no files are copied, so the pack is listed but cannot
        // be drawn.
        new EmojiStore(context).addPack(new EmojiPack(1, "Facebook", "facebook_"));
        KeyboardHarness keyboard = new KeyboardHarness();
        open();
        click(settings.getView(), "Facebook");
        // The newest dialog's title is the error; the preference then falls back to "defaultg", as
        // in EmojiManagerTest.
        assertEquals("File Error", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertEquals("defaultg", PrefsHelper.getPref("emoji", context));
        assertEquals("google_", ((EmojiSpriteDrawable) EmojiManagerTest.firstEmoji(keyboard).emoji).pack);
        assertEquals(View.INVISIBLE, settings.installedRecycler.getChildAt(0).findViewById(R.id.enabled_image).getVisibility());
    }

    @Test
    public void shopListsPreviewsAndDownloadsAPackThatCanBeTurnedOn() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness();
        open();
        // The shop tab is found by its title from the window's decor view, because the tab strip
        // lies outside both pages.
        click(activity.getWindow().getDecorView(), "بازاڕی ئیمۆجەکان");
        // The adapter is null until the server's list arrives, so both checks are needed; the
        // server lists two packs.
        waitFor(() -> shop.recyclerView.getAdapter() != null && shop.recyclerView.getAdapter().getItemCount() == 2);
        settle();

        click(shop.getView(), "IOS");
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("IOS", ((TextView) preview.findViewById(R.id.texttitle)).getText().toString());
        assertEquals("Size - 56 sheets", ((TextView) preview.findViewById(R.id.size)).getText().toString());
        assertEquals("Download", ((TextView) preview.findViewById(R.id.downloadtext)).getText().toString());
        RecyclerView sheets = preview.findViewById(R.id.recyclerviewid);
        // The preview's sheet list fills from its own request, so it is awaited rather than read
        // at once.
        waitFor(() -> sheets.getAdapter() != null && sheets.getAdapter().getItemCount() == 4);

        // The tap closes the preview at once; the download runs on another thread and ends with
        // the toast awaited below.
        preview.findViewById(R.id.download).performClick();
        assertFalse(preview.isShowing());
        waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(EmojiManager.hasEmojiPack(context, "ios_"));
        // Both the prefixed files and the store record, which is keyed by the id "2" as a string,
        // must exist.
        assertTrue(new EmojiStore(context).hasEmojiPack("2"));
        // The emoji settings list it at once ("addemj").
        settle();
        assertEquals(1, settings.installedRecycler.getAdapter().getItemCount());

        click(settings.getView(), "IOS");
        assertEquals("IOS", PrefsHelper.getPref("emoji", context));
        assertEquals("ios_", ((EmojiSpriteDrawable) EmojiManagerTest.firstEmoji(keyboard).emoji).pack);

        click(shop.getView(), "IOS");
        // Reopening the preview of an installed pack shows "Completed" in place of "Download".
        assertEquals("Completed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.downloadtext)).getText().toString());
    }

    @Test
    public void shopErrorsOfferARetryAndLeaveNothingInstalled() throws Exception {
        // The shop's list request is made when open() builds the screens, so it fails against this
        // path.
        System.setProperty(app.net.ServerUrls.PROPERTY, server + "nowhere/");
        open();
        waitFor(() -> shop.retryButton.getVisibility() == View.VISIBLE);
        assertEquals("Network Error...", shop.statusText.getText().toString());
        assertEquals(View.GONE, shop.progressBar.getVisibility());

        // Restored before the retry, so that the second request reaches the server.
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        shop.retryButton.performClick();
        waitFor(() -> shop.recyclerView.getAdapter() != null && shop.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, shop.retryButton.getVisibility());

        // A pack the server doesn't have: nothing is stored.
        RemoteItem missing = new RemoteItem();
        // Id 3 is not among the server's two packs, so its download fails.
        missing.id = 3;
        missing.name = "Twitter";
        // The listener is given a dialog; a plain shown one is used here because no preview was
        // opened.
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // The listener needs the shop's host, which here is its itemClickListener; onClick(null)
        // starts the download without a view.
        new EmojiPackDownloadListener((StickerShopFragment2.StickerShopHost) shop.itemClickListener, missing, dialog).onClick(null);
        waitFor(() -> "Network Error...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new EmojiStore(context).hasEmojiPack("3"));
        assertFalse(EmojiManager.hasEmojiPack(context, "twitter_"));
    }

    /** The settings home, then its Emoji tile's screen, as ItemClickListener opens it. */
    private void open() throws Exception {
        // setup() runs create, start and resume; settle then lets the home fragment attach before
        // shown() reads it.
        activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        settle();
        // The screen shown now is the home, an AboutFragment, whose openFragment pushes the tabs
        // screen.
        AboutFragment.openFragment((AboutFragment) shown(), new StickerTabsFragment2());
        StickerTabsFragment2 tabs = (StickerTabsFragment2) shown();
        // Pages are matched by type, not by position, so their order in the pager does not matter.
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof EmojiFragment) settings = (EmojiFragment) page;
            if (page instanceof StickerShopFragment2) shop = (StickerShopFragment2) page;
        }
        settle();
    }

    private Fragment shown() {
        // Pending transactions are run first, so findFragmentById sees the fragment just
        // committed.
        activity.getSupportFragmentManager().executePendingTransactions();
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    /** Taps the view showing that text (or its clickable parent). */
    private void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so text on a gone or invisible view is never matched; the
        // first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the screens lay out again after a change. */
    private static void settle() {
        // Runs main-looper tasks due within the next 100 ms, so short posted delays also run, not
        // only tasks due now.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Waits for the stand-in server's answers and the download thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 25 ms real sleep plus 25 ms of looper time, about 5 s in all;
        // the sleep gives other threads time to answer, and the idle delivers what they post.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        // Asserted once more after the loop, so that a timeout fails here with the condition still
        // false.
        assertTrue(done.getAsBoolean());
    }
}
