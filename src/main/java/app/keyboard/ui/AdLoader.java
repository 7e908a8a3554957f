/*
 * Starts loading an interstitial ad through InterstitialAdCallback and, at the same time, shows a
 * cancelable translucent dialog from the addlo layout, kept in the static dialog field. The static
 * adLoaded flag is set to 1 on the first call, so later calls do nothing while it stays nonzero.
 */
package app.keyboard.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;

import com.JKeyBoard.kurdish.languge.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdLoader {
    public static int adLoaded = 0;
    public static Dialog dialog;
    public static CountDownTimer timer;
    public static void showAd(final Activity activity) {
        if (adLoaded == 0) {
            adLoaded = 1;
            AdRequest.Builder builder = new AdRequest.Builder();
            InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", builder.build(), new InterstitialAdCallback(activity));

            dialog = new Dialog(activity, R.style.Theme_AppCompat_Translucent);
            dialog.setContentView(R.layout.addlo);
            if (dialog != null) {
                dialog.setCancelable(true);
                dialog.show();
            }

        }
    }

}
