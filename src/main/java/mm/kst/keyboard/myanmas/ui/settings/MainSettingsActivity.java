/*
 * Hosts the keyboard's main settings screen: onCreate inflates the layout, installs the toolbar
 * and bottom navigation, runs the startup tasks, may show a dialog chosen by a stored preference,
 * and then either loads a native banner ad or, after recreation, rebinds the ad already held. The
 * ad, its container, the loaded flag and the toolbar are static, so they outlive one activity
 * instance. setToolbarScrolling works on the toolbar of whichever instance last ran onCreate.
 * bindAdView fills the inflated ad layout and registers it for clicks. At the root of the back
 * stack, onBackPressed needs two presses before it leaves, and it releases the ad when it does.
 */
package mm.kst.keyboard.myanmas.ui.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.JKeyBoard.kurdish.languge.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import lib.fragments.host.ui.activities.FragmentHostActivity;
import mm.kst.keyboard.myanmas.ZawgyiFonts;
import mm.kst.keyboard.myanmas.core.data.prefs.util.AppSettingsUtils;
import mm.kst.keyboard.myanmas.startup.StartupManager;
import mm.kst.keyboard.myanmas.startup.StartupTasks;

/**
 * Displays the IME's main settings screen.
 */
public class MainSettingsActivity  extends FragmentHostActivity{


    /**
     * Static so that the loaded ad survives activity recreation; onCreate reuses it when a saved
     * state exists instead of loading again.
     */
    @Nullable public static com.facebook.ads.NativeBannerAd nativeBannerAd;
    public static NativeAdLayout adContainer;
    public LinearLayout adLayout;
    public static boolean bannerLoaded;
    public RelativeLayout adChoicesContainer;
    /**
     * The request code 200 must match the check in onRequestPermissionsResult, or the rationale
     * dialog is never reached.
     */
    public static void requestAudioPermissions(Activity activity) {
        int PERMISSION_CODE = 200;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
    }

    /**
     * Sets the activity title only when the fragment sits in the activity's own support fragment
     * manager, so nested child fragments cannot overwrite the screen title; a detached fragment
     * (null activity) is ignored.
     */
    public static void setFragmentTitle(Fragment fragment, CharSequence title) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            if (activity.getSupportFragmentManager() == fragment.getFragmentManager()) {
                activity.setTitle(title);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public static Toolbar toolbar;
    public CharSequence title;

    @Override
    @NonNull
    public Fragment createRootFragment() {
        return new MainSettingsFragment();
    }
    @Override
    public int getRootFragmentContainerId(){
        return R.id.main_ui_content;
    }

@SuppressLint("NonConstantResourceId")
@Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView( R.layout.main_ui);
        // Assigned before setToolbarScrolling runs, because that static method returns early while
        // the toolbar is null.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        title = getTitle();
        // Set initial state to enable scrolling.
        setToolbarScrolling(true);


        adContainer = findViewById(R.id.bannerAdContainer);
        // Inflated without attaching (false) so that the layout is only added to the container
        // when an ad is bound in the recreation path.
        adLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);

        @SuppressLint("WrongViewCast") BottomNavigationView navView = findViewById(R.id.bottom_navigation);
        navView.setOnNavigationItemSelectedListener(new BottomNavigationItemListener(this));

        StartupManager.getInstance().init(this);
        StartupTasks.run(this);

        String VERSION = "1.3.3";

        // The preference key is the literal version string; only the exact value "true" opens the
        // full-screen dialog, and any other value or null skips it.
        String yoVERSION = AppSettingsUtils.getPreference(VERSION, this);

        if (yoVERSION!=null) {
            if (yoVERSION.equals("true")) {
                final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Translucent);
                dialog.setContentView(R.layout.dloid);
                ImageView txtClose = dialog.findViewById(R.id.txtClose);
                Button btn_submit = dialog.findViewById(R.id.btn_submit);
                TextView dd = dialog.findViewById(R.id.texr);
                Context c = getApplicationContext();
                // The typeface is cached in a static field, so the font asset is loaded at most
                // once per process.
                if (ZawgyiFonts.zawgyiTypeface == null) {
                    ZawgyiFonts.zawgyiTypeface = Typeface.createFromAsset(c.getAssets(), "fonts/zawgyi.ttf");
                }
                dd.setTypeface(ZawgyiFonts.zawgyiTypeface);
                txtClose.setOnClickListener(new VersionDialogCloseListener(this, dialog));
                btn_submit.setOnClickListener(new VersionDialogSubmitListener(this, dialog));
                // Not cancelable, so the dialog can only be left through the two buttons wired
                // above.
                dialog.setCancelable(false);
                dialog.show();
                AppSettingsUtils.putPreference("versionchack", "false", this);

            }
        }

// On recreation the static ad from the earlier instance is rebound: its old view registration is
// dropped, the new layout is added to the container, the choices view is replaced, and bindAdView
// registers the new views. The ad id must be non-null before any of this runs.
if (savedInstanceState!=null){
            if (nativeBannerAd!=null  && MainSettingsActivity.adContainer!=null && adLayout!=null&&nativeBannerAd.getId()!=null) {
                AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
                MainSettingsActivity.nativeBannerAd.unregisterView();
                MainSettingsActivity.adContainer.addView(adLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView);
                bindAdView(nativeBannerAd,adLayout);
            }
          } else {
            // On a fresh start the loaded flag is cleared before a new ad request is made, with
            // every media asset cached and this activity handed to the listener.
            bannerLoaded = false;
            NativeBannerAd mFacebookBanner = new NativeBannerAd(this, "YOUR_PLACEMENT_ID");
            nativeBannerAd = mFacebookBanner;
            mFacebookBanner.loadAd(mFacebookBanner.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(new BannerAdListener(this)).build());

        }
        // Enable Firebase Messaging auto-initialisation.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
          }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Shows the explanation dialog only for the request made in requestAudioPermissions, only
        // when results arrived, and only on API 23 or later, where
        // shouldShowRequestPermissionRationale exists and returns true after an earlier denial
        // that was not marked "don't ask again".
        if (requestCode == 200) {
            if (grantResults.length > 0) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        new AlertDialog.Builder(this).setMessage("You need to allow access to both the permissions.Wallpaper and Voice input use to allow.").setPositiveButton("OK", new PermissionRationaleClickListener(this)).setNegativeButton("Cancel", null).create().show();
                    }
                }
            }
        }
    }
    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(this.title);
        }
    }

    // Toggles whether the toolbar scrolls away with the content.
    public static void setToolbarScrolling(boolean enabledScrolling) {
        if (toolbar == null) {
            return;
        }
        @AppBarLayout.LayoutParams.ScrollFlags int scrollFlags = enabledScrolling
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                : AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL;
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setScrollFlags(scrollFlags);
        toolbar.setLayoutParams(params);
    }
    @Override
    public void onBackPressed() {
        // With only one back-stack entry, the first press sets backPressedOnce and shows a toast.
        // A later press while the flag is still true leaves the screen, and then unregisters and
        // drops the static ad so that the next fresh start loads a new one. Deeper stacks simply
        // pop.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (backPressedOnce) {
                super.onBackPressed();
                if (nativeBannerAd != null) {
                   nativeBannerAd.unregisterView();
                   nativeBannerAd = null;
                   bannerLoaded = false;
                }
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, getString(R.string.back_key), Toast.LENGTH_SHORT).show();
            // ResetBackPressRunnable is posted 2000 ms later with this activity.
            new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
        } else {
            super.onBackPressed();
        }
    }

    public boolean backPressedOnce = false;

    /**
     * Fills the title, social context, sponsored label and call-to-action views from the ad. Only
     * the call-to-action button is passed as clickable, and the static adContainer is used as the
     * registered ad view. A missing call to action leaves the button INVISIBLE, so it still keeps
     * its space in the layout.
     */
    public final void bindAdView(NativeBannerAd nativeBannerAd, View adView) {

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adContainer,
                nativeIconView,
                clickableViews);

        // Set the Text.


        sponsoredLabel.setText(R.string.sponsored);
    }

}
