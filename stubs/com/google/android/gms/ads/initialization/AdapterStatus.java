package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' AdapterStatus (play-services-ads, not served).
 */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
