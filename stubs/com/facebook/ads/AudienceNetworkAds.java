package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's start-up (the SDK is not served): initialising
 * reports at once that no ad network is there, so no ads are shown.
 */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {

        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public boolean isSuccess() {
            return false;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class InitSettingsBuilder {

        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener != null) listener.onInitialized(new InitResult("Audience Network is not available in this build"));
        }
    }
}
