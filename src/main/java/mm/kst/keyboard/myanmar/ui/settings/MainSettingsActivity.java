/*
 * Hosts the keyboard's settings screen as a FragmentChauffeurActivity that puts AboutFragment into
 * the main_ui_content container as its root. The toolbar and title are kept in static fields, so
 * fragments can change the title through setFragmentTitle and the toolbar's scroll behaviour
 * through setToolbarScrollFlags without holding this instance. onCreate builds the layout and
 * wires the bottom navigation. It may show a one-off dialog based on a stored preference, then
 * enables messaging auto-init and starts Mobile Ads; the banner loads only once that
 * initialization reports back. requestAudioPermissions and onRequestPermissionsResult are linked
 * by request code 200.
 */
package mm.kst.keyboard.myanmar.ui.settings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.settings.AboutFragment;
import app.settings.CloseDialogListener;
import app.settings.SubmitDialogListener;
import app.settings.RationaleDialogListener;

import java.util.Map;

import mm.kst.keyboard.myanmar.MyanmarInputService;

import net.evendanan.chauffeur.lib.FragmentChauffeurActivity;

import app.keyboard.ui.AppUtils;
import app.keyboard.ui.EmojiManager;
import app.keyboard.ui.HideProgressListener;
import app.keyboard.ui.PrefsHelper;

/**
 * The static toolbar and title belong to whichever instance ran onCreate or setTitle last, since
 * each call overwrites them.
 */
public class MainSettingsActivity extends FragmentChauffeurActivity {
    /**
     * Stays null until createBannerAd runs from the ads initialization callback.
     */
    public AdView adView;
    /**
     * The Toolbar
     */
    @SuppressLint("StaticFieldLeak")
    public static Toolbar toolbar;
    /**
     * The title of the activity, stored when first created and on every setTitle()
     */
    @Nullable
    public static CharSequence title;

    /**
     * Whether the back-button is pressed once
     */
    public boolean backPressedOnce = false;
    /**
     * The result arrives in onRequestPermissionsResult, which reacts only to code 200, so the two
     * methods must keep the same code.
     */
    public static void requestAudioPermissions(Activity context) {
        //Requesting the record audio and storage permissions
        String[] permission = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(context, permission, 200);
    }
    // do not set our title directly! Instead, call this. It is safe to
    // call this even before the action bar is created.
    @Override
    public void setTitle(CharSequence title) {
        // The title is saved before the null check, so a title set while no action bar exists is
        // still kept in the static field.
        MainSettingsActivity.title = title;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(MainSettingsActivity.title);
        }
    }

    public static void setFragmentTitle(Fragment fragment, CharSequence title) {
        FragmentActivity activity = fragment.getActivity();
        // A nested child fragment reports its parent's child manager rather than the activity's
        // support manager, so the comparison fails and only fragments added directly to the
        // activity change the title.
        if (activity != null && activity.getSupportFragmentManager() == fragment.getFragmentManager()) {
            // only set the title when this fragment is still attached to the activity,
            // and this is the top fragment
            activity.setTitle(title);
        }
    }

    /**
     * The id of the container that holds the fragment
     *
     * @return R.id.main_ui_content
     */
    @Override
    public int getFragmentRootUiElementId() {
        return R.id.main_ui_content;
    }

    /**
     * Create the fragment to be shown
     * @return The Fragment that will be displayed
     */
    @NonNull
    @Override
    public Fragment createRootFragmentInstance() {
        // Placed into the container id returned by getFragmentRootUiElementId.
        return new AboutFragment();
    }

    /**
     * Example: with 3 back-stack entries, a press pops one through the default path. With exactly
     * 1 entry, the first press only shows the toast, and a second press within 2000 ms finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        //Get the fragment manager
        FragmentManager fm = getSupportFragmentManager();
        //When there is only one fragment left, then show a toast before finishing
        if (fm.getBackStackEntryCount() != 1) {
            //Use default behaviour
            super.onBackPressed();
            return;
        }

        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        //Mark that the back button is pressed once
        backPressedOnce = true;

        // After the toast, a Handler on the calling thread's looper clears the flag after 2000 ms,
        // so a later press shows the toast again instead of exiting.
        Toast.makeText(this, getString(R.string.back_key), Toast.LENGTH_SHORT).show();

        //Reset back button state
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

    /**
     * Does nothing until onCreate has stored a toolbar.
     */
    public static void setToolbarScrollFlags(boolean scrollable) {
        if (toolbar == null){   //Un-init
            return;
        }
        final int flag;
        if (scrollable){
            // Together these make the toolbar scroll away with the content, come back on any
            // reverse scroll and snap fully shown or fully hidden; a value of 0 pins it in place.
            flag = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP;
        } else {    //Not scrollable
            flag = 0;
        }
        // The cast requires the toolbar's parent to be an AppBarLayout. The params are set back on
        // the toolbar so the new flags take effect.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        lp.setScrollFlags(flag);
        toolbar.setLayoutParams(lp);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ui);
        // The toolbar must be assigned before setToolbarScrollFlags runs below; otherwise that
        // call returns early on first creation because the field is still null.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This records the activity's own title after the action bar is installed, replacing any
        // value left by an earlier instance.
        title = getTitle();

        setToolbarScrollFlags(true);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new HideProgressListener(this));
        EmojiManager.getInstance().init(this);
        AppUtils.checkForUpdate(this);
        // The dialog appears only when the stored value is exactly "true"; a null or any other
        // value skips it.
        String pref = PrefsHelper.getPref("1.3.6", this);
        if (pref != null && pref.equals("true")){
            final Dialog dlg = new Dialog(this, R.style.Theme_AppCompat_Translucent);
            dlg.setContentView(R.layout.dloid);
            ImageView mClose = dlg.findViewById(R.id.txtClose);
            Button mUpdate = dlg.findViewById(R.id.btn_submit);
            // This local shadows the static title field; it is the dialog's text view, not the
            // activity title.
            TextView title = dlg.findViewById(R.id.texr);
            Context context = getApplicationContext();
            // The font is loaded once and cached in MyanmarInputService's static field, where it
            // is shared with that class.
            if(MyanmarInputService.symbolFont==null){
                MyanmarInputService.symbolFont=Typeface.createFromAsset(context.getAssets(), "fonts/zawgyi.ttf");
            }
            title.setTypeface(MyanmarInputService.symbolFont);
            mClose.setOnClickListener(new CloseDialogListener(this,dlg));
            mUpdate.setOnClickListener(new SubmitDialogListener(this,dlg));
            // Because the dialog is not cancelable, back presses and outside touches cannot close
            // it; only the listeners on the close and submit views can act on it.
            dlg.setCancelable(false);
            dlg.show();
            PrefsHelper.setPref("versionchack", "false", this);
        }

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // The banner request is made inside the completion callback, so no ad loads before the SDK
        // finishes initializing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each mediation adapter's description and latency under the "MyApp" tag.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                createBannerAd();
            }
        });
    }
    private void createBannerAd() {
        // Looks up the banner view from the main_ui layout set in onCreate.
        adView = findViewById(R.id.adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Callback for getting response of requested permission
     *
     * @param requestCode Request code passed when requesting the permissions
     * @param permissions Permission that is granted/denied
     * @param results     Results of the permission request
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        //200: Microphone
        if (requestCode == 200 && results.length > 0) {
            // shouldShowRequestPermissionRationale exists only from API 23, so older devices skip
            // the dialog.
            if (Build.VERSION.SDK_INT >= 23) {
                // This returns true when the user has denied the microphone permission before
                // without choosing to never be asked again. The positive button is handled by
                // RationaleDialogListener, and the negative button has a null listener, so it only
                // dismisses the dialog.
                if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    DialogInterface.OnClickListener ansListener = new RationaleDialogListener(this);
                    new AlertDialog.Builder(this)
                            .setMessage("\u0628\u06d5\u06a9\u0627\u0631\u0647\u06ce\u0646\u06d5\u0631\u06cc \u0628\u06d5\u0695\u06ce\u0632 \u067e\u06ce\u0648\u06cc\u0633\u062a\u06d5 \u062a\u06c6 \u0695\u064a\u06af\u06d5\u0628\u062f\u06d5\u06cc\u062a \u0628\u06d5 \u0647\u06ce\u0646\u0627\u0646\u06cc \u0648\u06ce\u0646\u06d5 \u0648 \u062a\u06c6\u0645\u0627\u0631\u06a9\u0631\u062f\u0646\u06cc \u062f\u06d5\u0646\u06af \u0626\u06d5\u0648\u06a9\u0627\u062a \u062f\u06d5\u062a\u0648\u0627\u0646\u06cc\u062a \u06a9\u0627\u0631 \u0628\u06a9\u06d5\u06cc\u062a \u0644\u06d5\u0645 \u0628\u06d5\u0634\u06d5")
                            .setPositiveButton("\u0628\u0627\u0634\u06d5", ansListener)
                            .setNegativeButton("\u067e\u06d5\u0634\u06cc\u0645\u0627\u0646  \u0628\u0648\u0648\u0646\u06d5\u0648\u06d5", null)
                            .create().show();
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
