/*
 * Application object that builds the keyboard's shared components at startup, hands them to any
 * Context through static getters, and relays preference changes. onCreate sets up crash handling,
 * emoji, analytics and ads, picks the device-specific helper and the layout set, then creates the
 * settings, layout, extension and input components; the getters return null until it has run.
 * updateFromIntent asks each component whether an intent makes its cache stale, clears those that
 * do, and notifies the keyboard once.
 */
package mm.kst.keyboard.myanmar;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import androidx.core.content.SharedPreferencesCompat;
import androidx.emoji2.bundled.BundledEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import app.keyboard.handlers.AdsInitListener;
import app.keyboard.handlers.CrashHandler;
import app.keyboard.handlers.ToolKeyPreset;
import app.keyboard.ui.EmojiManager;
import app.keyboard.ui.PrefsHelper;

import com.JKeyBoard.kurdish.languge.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import input.InputHelper;
import extensions.ExtraKeyboardSetting;
import layouts.KeyboardLayouts;
import utils.FeatureToggle;
import stats.AnalyticsHolder;
import components.KeyboardComponent;

import devicespecific.Api24DeviceSpecific;
import devicespecific.DeviceSpecific;
import devicespecific.LegacyDeviceSpecific;

import store.SettingsStore;

public class KApp extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    public SettingsStore settingsStore;
    public KeyboardLayouts keyboardLayouts;
    public ExtraKeyboardSetting bottomRowExtension;
    public ExtraKeyboardSetting topRowExtension;
    public ExtraKeyboardSetting extraKeyboardExtension;
    public InputHelper inputHelper;
    public ToolKeyPreset startupHelper;
    public FirebaseAnalytics analytics;

    public static ChoiceHolder choiceHolder;

    /**
     * The cast throws ClassCastException if the application context is not a KApp.
     */
    public static SettingsStore getSettingsStore(Context c) {
        return ((KApp) c.getApplicationContext()).settingsStore;
    }

    public static KeyboardLayouts getKeyboardLayouts(Context c) {
        return ((KApp) c.getApplicationContext()).keyboardLayouts;
    }

    public static InputHelper getInputHelper(Context c) {
        return ((KApp) c.getApplicationContext()).inputHelper;
    }

    /**
     * A component's view-reset request is only checked once it reports a stale cache. The keyboard
     * is told at most once, with true if any stale component also wanted a view reset. A
     * NameNotFoundException from one component is printed and the loop moves on to the rest.
     */
    public void updateFromIntent(Intent intent, KstKeyboard kstKeyboard) {
        boolean hasUpdates = false;
        boolean hasSourceTypeUpdate = false;

        // Built on each call from the current fields, so it reflects whatever onCreate assigned.
        KeyboardComponent[] keyboardComponents = {topRowExtension, bottomRowExtension, extraKeyboardExtension, settingsStore, keyboardLayouts, inputHelper};

        for (KeyboardComponent keyboardComponent : keyboardComponents) {
            try {
                if (keyboardComponent.requiresCacheRefresh(intent)) {
                    hasUpdates = true;
                    if (keyboardComponent.requiresViewReset(intent)) {
                        hasSourceTypeUpdate = true;
                    }
                    FeatureToggle.trace();
                    keyboardComponent.clearCache();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (hasUpdates) {
            kstKeyboard.onComponentsChanged(hasSourceTypeUpdate);
        }
    }

    @Override
    @SuppressFBWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public void onCreate() {
        super.onCreate();
        // Installed first so that failures in the rest of startup reach the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getBaseContext(), null));
        analytics = FirebaseAnalytics.getInstance(this);
        EmojiManager.getInstance().init(this);
        AnalyticsHolder.getInstance().start();
        EmojiManager.applyEmojiSet();
        // setReplaceAll(true) makes EmojiCompat draw every emoji it knows from its bundled font,
        // not only those the system font lacks.
        EmojiCompat.init(new BundledEmojiCompatConfig(this).setReplaceAll(true));
        FeatureToggle.trace();

        // Releases below API 24 get the legacy helper. The static field is written from this
        // instance method, hence the suppressed FindBugs warning.
        deviceSpecific = android.os.Build.VERSION.SDK_INT < 24 ? new LegacyDeviceSpecific() : new Api24DeviceSpecific();
        FeatureToggle.info("KST_APP", "Loaded DeviceSpecific " + deviceSpecific.describe() + " concrete class " + deviceSpecific.getClass().getName());

        final AudienceNetworkAds.InitSettingsBuilder builder = AudienceNetworkAds.buildInitSettings(this);
        final AudienceNetworkAds.InitListener initListener = new AdsInitListener();
        builder.withInitListener(initListener).initialize();

        // Must be set before the listener below is registered, because onSharedPreferenceChanged
        // casts and calls it.
        choiceHolder = new AppSettings(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // Pick the layout set by how wide the font renders a stacked consonant
        Paint paint = new Paint();
        // Uses a default Paint. If one consonant measures 30 px, the limit is 30 + 30/3 = 40. A
        // stacked pair measuring 32 selects R.xml.keyboards, while one measuring 60 selects
        // R.xml.keyboards_kst.
        boolean isMyWinStyleFont = paint.measureText("\u1000\u1039\u1000") < paint.measureText("\u1000") + paint.measureText("\u1000") / 3;
        keyboardLayouts = isMyWinStyleFont ? new KeyboardLayouts(this, R.xml.keyboards) : new KeyboardLayouts(this, R.xml.keyboards_kst);

        settingsStore = new SettingsStore(this);
        bottomRowExtension = new ExtraKeyboardSetting(this, R.string.settings_default_ext_kbd_bottom_row_key, "ext_kbd_enabled_1_", 1);
        topRowExtension = new ExtraKeyboardSetting(this, R.string.settings_default_top_row_key, "ext_kbd_enabled_2_", 2);
        extraKeyboardExtension = new ExtraKeyboardSetting(this, R.string.settings_default_ext_keyboard_key, "ext_kbd_enabled_3_", 3);
        inputHelper = new InputHelper(this);
        startupHelper = new ToolKeyPreset(this);
        // Runs only when the stored value is exactly "0"; a null value skips it. Writing "1" keeps
        // it from running again.
        String alreadyRun = PrefsHelper.getPref("first", this);
        if (alreadyRun != null && alreadyRun.equals("0")) {
            PrefsHelper.setPref("first", "1", this);

            // Landscape fullscreen is turned on by default only on releases above Android 10 (Q).
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(getString(R.string.settings_key_landscape_fullscreen), true);
                SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
            }
        }
        // Collection is switched on or off at every start, depending on whether Google Play
        // services report SUCCESS.
        boolean connected = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        analytics.setAnalyticsCollectionEnabled(connected);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        ((AppSettings) choiceHolder).onSharedPreferenceChanged(sharedPrefs, key);
        // This preference enables or disables the launcher settings activity, using the resource
        // default when the key has no value. DONT_KILL_APP keeps the running process alive.
        if (key.equals(getString(R.string.settings_key_show_settings_app))) {
            PackageManager p = getPackageManager();
            boolean show = sharedPrefs.getBoolean(key, getResources().getBoolean(R.bool.settings_default_show_settings_app));
            p.setComponentEnabledSetting(new ComponentName(getApplicationContext(), LauncherSettingsActivity.class), show ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Assigned in onCreate; null before then.
     */
    public static DeviceSpecific deviceSpecific;
}
