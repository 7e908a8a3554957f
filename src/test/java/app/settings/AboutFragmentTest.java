/*
 * Drives the settings home activity under Robolectric, with the app's requests sent to a local
 * server whose address travels in the ServerUrls system property, and checks what its tiles,
 * floating button and menu do. Before each test a new server is started, the Firebase init
 * provider is created and one default preference is written. After each test the process-wide
 * night mode is reset. The helpers build the activity and drain the main looper, read the fragment
 * in the content container once pending transactions run, tap the first tile, and poll the
 * versionchack preference that the update check writes.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.Collections;

import app.keyboard.ui.KeyStyleTabsFragment;
import app.keyboard.ui.PrefsHelper;
import mm.kst.keyboard.myanmar.KKeyboard;
import mm.kst.keyboard.myanmar.ui.settings.MainSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The settings home screen: its tiles open their screens only online and without a pending
 * update, its button opens the typing dialog or the keyboard picker, and its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    /**
     * Address from StandInServer.start, kept so a test can derive another address from it, as the
     * first test does by appending a path.
     */
    public String server;

    @Before
    public void setUp() throws Exception {
        server = standin.StandInServer.start(0);
        System.setProperty(app.net.ServerUrls.PROPERTY, server);
        // Robolectric does not create the manifest's providers by itself, so the Firebase init
        // provider is created here under the app's authority.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        // commit() writes synchronously, so the value is in place before any activity reads the
        // default preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("1.3.6", "false").commit();
    }

    @After
    public void tearDown() {
        // The default night mode is static and outlives the activity, and the menu test leaves it
        // at YES or NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static MainSettingsActivity home() {
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Drains work the activity posted while starting, so its lists and dialogs exist before
        // the test looks at them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(MainSettingsActivity activity) {
        // Clicks only commit transactions. Running them now lets findFragmentById see the new
        // screen, or still the home one when nothing opened.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    private static void tapFirstTile(MainSettingsActivity activity) {
        RecyclerView tiles = activity.findViewById(R.id.franre);
        // Requires row 0 to be laid out: findViewHolderForAdapterPosition returns null otherwise,
        // and this line then throws.
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.toollin).performClick();
    }

    /** Waits for the update check's answer from the stand-in server. */
    private static void awaitVersionCheck(Context context, String expected) throws InterruptedException {
        // Runs at most 100 passes of 50 ms, about five seconds. Each pass idles the main looper so
        // the answer posted back from the request can be stored. The assertion afterwards reports
        // the last value seen if time runs out.
        for (int i = 0; i < 100 && !expected.equals(PrefsHelper.getPref("versionchack", context)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, PrefsHelper.getPref("versionchack", context));
    }

    @Test
    public void tilesShowTheUpdateWhileOneIsOutAndNeedTheNetwork() throws Exception {
        // The server has a newer version: its notes show at start and again on a tile.
        System.setProperty(app.net.ServerUrls.PROPERTY, server + "update-available/");
        MainSettingsActivity activity = home();
        awaitVersionCheck(activity, "true");
        // Forgets the dialogs shown so far, so getLatestDialog below returns the one the tap
        // opens, not the one shown at start.
        ShadowDialog.reset();
        tapFirstTile(activity);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.texr)).getText().toString().contains("Faster sticker downloads"));
        // While an update is out, the tile shows the notes instead of navigating.
        assertTrue(shown(activity) instanceof AboutFragment);

        // Up to date but offline: the no-network message, nothing opens.
        PrefsHelper.setPref("versionchack", "false", activity);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager knows is replaced by a disconnected one of the same type.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            Shadows.shadowOf(cm).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        tapFirstTile(activity);
        assertEquals("ئینتەرنێت نیە", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        assertTrue(shown(activity) instanceof AboutFragment);

        // Online again: the tile opens its screen.
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tapFirstTile(activity);
        // A connected Wi-Fi network alone is enough for the tile to open its screen.
        assertTrue(shown(activity) instanceof KeyStyleTabsFragment);
    }

    @Test
    public void fabOpensTheTypingDialogOnceTheKeyboardIsChosen() {
        MainSettingsActivity activity = home();
        View hint = activity.findViewById(R.id.text);
        // The hint stays visible while this keyboard is not chosen, and the button then opens no
        // dialog.
        assertEquals(View.VISIBLE, hint.getVisibility());
        activity.findViewById(R.id.fab).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        InputMethodInfo info = new InputMethodInfo(activity.getPackageName(), KKeyboard.class.getName(), "KST Keyboard", null);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The keyboard is registered as installed, enabled and default. A new activity is then
        // built, so its setup sees the change.
        Shadows.shadowOf(imm).setInputMethodInfoList(Collections.singletonList(info));
        Shadows.shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
        activity = home();
        assertEquals(View.GONE, activity.findViewById(R.id.text).getVisibility());
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.editText2));
    }

    @Test
    public void menuTogglesNightModeAndOpensTheSystemKeyboardSettings() {
        MainSettingsActivity activity = home();
        Shadows.shadowOf(activity).clickMenuItem(R.id.about_menu_night);
        // Each click flips the stored night value and applies the matching mode at once.
        assertEquals("on", PrefsHelper.getPref("night", activity));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Shadows.shadowOf(activity).clickMenuItem(R.id.about_menu_night);
        assertEquals("off", PrefsHelper.getPref("night", activity));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        Shadows.shadowOf(activity).clickMenuItem(R.id.about_menu_option);
        // The menu option starts the system input method settings for a result.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, Shadows.shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
