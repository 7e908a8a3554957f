package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads, not served): an empty request.
 */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    /** Builds an empty request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
