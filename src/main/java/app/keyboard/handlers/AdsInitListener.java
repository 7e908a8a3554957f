/*
 * Logs at debug level, under tag KST_ADS, whether the ad network's setup succeeded.
 */
package app.keyboard.handlers;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Logs how the ad network's start went.
 */
public class AdsInitListener implements AudienceNetworkAds.InitListener {

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // The success flag and the message are joined with single spaces.
        Log.d("KST_ADS", "Audience Network init: " + result.isSuccess() + " " + result.getMessage());
    }
}
