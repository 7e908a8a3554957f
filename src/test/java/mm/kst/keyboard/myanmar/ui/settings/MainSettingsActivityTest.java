/*
 * Runs the launcher entry, the setup wizard and the settings activity under Robolectric, and
 * checks which activity, fragment, dialog, permission request or toast each user step leads to.
 * setUp sets ServerUrls.PROPERTY from StandInServer.start(0) and registers the Firebase and
 * Picasso content providers before any activity is built. enableKeyboard fills the shadow
 * InputMethodManager with one InputMethodInfo for KKeyboard and can make it the default input
 * method. home builds on enableKeyboard and also stores the first-run preference, so tests using
 * it start on the home screen. shown flushes fragment transactions and the looper before reading
 * main_ui_content, and tapRow lays a list out so the target row has a holder.
 */
package mm.kst.keyboard.myanmar.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.clip.history.ClipHistoryFragment;
import app.keyboard.ui.BackgroundFragment;
import app.keyboard.ui.ColorSettingsFragment2;
import app.keyboard.ui.KeyStyleTabFragment;
import app.keyboard.ui.KeyStyleTabsFragment;
import app.keyboard.ui.OneHandFragment;
import app.keyboard.ui.SettingsFragment;
import app.keyboard.ui.SmartPopupFragment;
import app.keyboard.ui.StickerTabsFragment;
import app.keyboard.ui.StickerTabsFragment2;
import app.keyboard.ui.ThemeListFragment;
import app.keyboard.ui.ThemesFragment;
import app.keyboard.ui.ToolbarFragment;
import app.keyboard.ui.WallpaperFragment2;
import app.settings.AboutFragment;
import mm.kst.keyboard.myanmar.KKeyboard;
import mm.kst.keyboard.myanmar.LauncherSettingsActivity;
import mm.kst.keyboard.myanmas.ui.settings.setup.SetupWizardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings app's shell: the launcher entry and the setup wizard, the first-run dialog and its
 * permission requests, the bottom bar, Back at the home screen, and every screen the home tiles
 * and the design list open (the settings list's screens: SettingsScreensTest, PreferenceScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsActivityTest {

    /**
     * Describes the app's KKeyboard service; enableKeyboard stores its getId as the default input
     * method.
     */
    private final InputMethodInfo info = new InputMethodInfo(RuntimeEnvironment.getApplication().getPackageName(), KKeyboard.class.getName(), "KST Keyboard", null);

    @Before
    public void setUp() throws Exception {
        System.setProperty(app.net.ServerUrls.PROPERTY, standin.StandInServer.start(0));
        // Each provider is created and registered under its authority, so the code that uses it
        // can resolve it.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.JKeyBoard.kurdish.languge.firebaseinitprovider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.JKeyBoard.kurdish.languge.com.squareup.picasso");
    }

    /** What the user does in the system's keyboard settings: enable the keyboard, then choose it. */
    private void enableKeyboard(boolean choose) {
        InputMethodManager imm = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class);
        Shadows.shadowOf(imm).setInputMethodInfoList(Collections.singletonList(info));
        // Listing the keyboard as both installed and enabled is the state that moves the wizard
        // from step 1 to step 2.
        Shadows.shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(info));
        // Choosing writes the keyboard's id to DEFAULT_INPUT_METHOD, as the system picker does;
        // with it set, the wizard finishes on the next focus change.
        if (choose) Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, info.getId());
    }

    private Intent nextStarted() {
        // Each call removes and returns the next intent recorded by the shadow application, or
        // returns null once none is left.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private MainSettingsActivity home() {
        enableKeyboard(true);
        // With 1.3.6 stored as false, the first-run dialog stays hidden, as the dialog test shows
        // after its submit.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("1.3.6", "false").commit();
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before the caller inspects the activity.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(MainSettingsActivity activity) {
        // Committed transactions apply later unless executed, so without this the previous
        // fragment could still be found.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_ui_content);
    }

    /** Taps the row at that position of a list, scrolled into view as a user scrolls to it. */
    private static void tapRow(MainSettingsActivity activity, int listId, int position, int rowId) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the list is scrolled, measured at 1080 by 1920 and laid out first.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The click goes to the rowId view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(rowId).performClick();
    }

    @Test
    public void launcherLeadsThroughTheWizardToTheHomeScreen() {
        Robolectric.buildActivity(LauncherSettingsActivity.class).setup();
        // The launcher activity leads straight to the wizard, whose intent is the first one
        // started.
        Intent intent = nextStarted();
        assertEquals(SetupWizardActivity.class.getName(), intent.getComponent().getClassName());
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class, intent).setup().get();
        assertEquals(1, wizard.step);

        // Step 1: Go opens the system's keyboard list; once the keyboard is on there the wizard comes back at step 2.
        wizard.findViewById(R.id.setup_go_layout).performClick();
        // Go on step 1 starts the system's input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        enableKeyboard(false);
        // Once the keyboard is enabled, 200 ms of looper time is enough for the wizard to start
        // itself again.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(SetupWizardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Regaining focus is what moves the step on: from 1 to 2 here, because the keyboard is
        // enabled but not yet chosen.
        wizard.onWindowFocusChanged(true);
        assertEquals(2, wizard.step);

        // Step 2: Go shows the keyboard picker; the keyboard chosen, the wizard opens the settings.
        wizard.findViewById(R.id.setup_go_layout).performClick();
        // The flag records that the picker was shown; the next focus change, with the keyboard
        // chosen, finishes the wizard.
        assertTrue(wizard.awaitingSettingsReturn);
        enableKeyboard(true);
        wizard.onWindowFocusChanged(true);
        assertTrue(wizard.isFinishing());
        intent = nextStarted();
        assertEquals(MainSettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the wizard's intent, the settings activity opens on AboutFragment, the home
        // screen.
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class, intent).setup().get();
        assertTrue(shown(activity) instanceof AboutFragment);
    }

    @Test
    public void showSettingsAppSettingTurnsTheLauncherEntryOffAndOn() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName launcher = new ComponentName(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class);
        String key = RuntimeEnvironment.getApplication().getString(R.string.settings_key_show_settings_app);
        // No activity runs; committing the preference is enough to change the launcher component's
        // state.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, false).commit();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(key, true).commit();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
    }

    @Test
    public void firstRunDialogAsksForThePermissionsAndARefusalExplainsAndAsksAgain() {
        enableKeyboard(true);
        // No 1.3.6 preference is written here, so the first-run dialog shows during setup.
        MainSettingsActivity activity = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        // Submit requests both permissions together under request code 200 and stores 1.3.6 as
        // false.
        assertEquals(200, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        assertEquals("false", PreferenceManager.getDefaultSharedPreferences(activity).getString("1.3.6", null));

        // The user refuses: the rationale shows, and its button asks again.
        Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // With a rationale due for RECORD_AUDIO, the two denials make the activity show an
        // AlertDialog that explains the request.
        activity.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // assertNotSame proves the positive button made a new request rather than leaving the old
        // one; the new request keeps code 200.
        assertNotSame(request, Shadows.shadowOf(activity).getLastRequestedPermission());
        assertEquals(200, Shadows.shadowOf(activity).getLastRequestedPermission().requestCode);

        // A second start shows no dialog.
        ShadowDialog.reset();
        // The stored preference keeps the dialog hidden on a newly built activity.
        Robolectric.buildActivity(MainSettingsActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bottomBarOpensTheRootScreens() {
        MainSettingsActivity activity = home();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.nav_design);
        assertTrue(shown(activity) instanceof ThemeListFragment);
        bar.setSelectedItemId(R.id.nav_store);
        assertTrue(shown(activity) instanceof ThemesFragment);
        bar.setSelectedItemId(R.id.nav_settings);
        assertTrue(shown(activity) instanceof SettingsFragment);
        // Entry counts are read after shown has flushed the transactions, so they reflect the
        // applied state.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        bar.setSelectedItemId(R.id.nav_home);
        assertTrue(shown(activity) instanceof AboutFragment);
        // Returning home leaves one back-stack entry, down from the two after the three root
        // switches.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backAtHomeLeavesOnlyOnASecondPressWithinTwoSeconds() {
        MainSettingsActivity activity = home();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The first press at home only shows the back_key toast.
        assertEquals(activity.getString(R.string.back_key), ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again;
        // the press right after it, inside the window, finishes the activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyScreenOpensWithItsViews() {
        MainSettingsActivity activity = home();
        // Opening the home screen leaves Firebase Messaging auto-init turned on.
        assertTrue(FirebaseMessaging.getInstance().isAutoInitEnabled());
        // The banner stand-in shows no ad.
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        // Expected screens for the franre rows, in row order; the index is the row's adapter
        // position.
        List<Class<?>> tiles = Arrays.asList(KeyStyleTabsFragment.class, BackgroundFragment.class, WallpaperFragment2.class,
                KeyStyleTabFragment.class, StickerTabsFragment.class, StickerTabsFragment2.class, ToolbarFragment.class,
                ClipHistoryFragment.class, SmartPopupFragment.class, OneHandFragment.class);
        for (int i = 0; i < tiles.size(); i++) {
            tapRow(activity, R.id.franre, i, R.id.toollin);
            Fragment screen = shown(activity);
            assertEquals(tiles.get(i), screen.getClass());
            assertNotNull(screen.getView());
            // Back after each tile returns to AboutFragment, so every tile is tapped from the home
            // screen.
            activity.onBackPressed();
            assertTrue(shown(activity) instanceof AboutFragment);
        }
        // The design list differs from the tiles: ColorSettingsFragment2 is at index 4 and
        // OneHandFragment is absent.
        List<Class<?>> design = Arrays.asList(KeyStyleTabsFragment.class, BackgroundFragment.class, WallpaperFragment2.class,
                KeyStyleTabFragment.class, ColorSettingsFragment2.class, StickerTabsFragment.class, StickerTabsFragment2.class,
                ToolbarFragment.class, ClipHistoryFragment.class, SmartPopupFragment.class);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < design.size(); i++) {
            // No Back is pressed in this loop, so the design list is selected again for each row,
            // and shown flushes that switch before tapRow looks for the list.
            bar.setSelectedItemId(R.id.nav_design);
            shown(activity);
            tapRow(activity, R.id.designre, i, R.id.toollin);
            Fragment screen = shown(activity);
            assertEquals(design.get(i), screen.getClass());
            assertNotNull(screen.getView());
        }
    }
}
