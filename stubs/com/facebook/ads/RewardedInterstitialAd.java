// Stand-in for the Audience Network SDK: a rewarded interstitial that is never filled.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedInterstitialAd implements Ad {

    public RewardedInterstitialAd(Context context, String placementId) {
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    /**
     * Unlike the Audience Network SDK, no ad is requested. Only a "No fill" onError is posted to
     * the main thread, so isAdLoaded and both show calls return false.
     */
    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        final RewardedInterstitialAdListener listener = config.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(this, new AdError("No fill")));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public RewardedInterstitialAdShowConfigBuilder buildShowAdConfig() {
        return new RewardedInterstitialAdShowConfigBuilder();
    }

    // Nothing is ever loaded, so nothing is shown.
    public boolean show() {
        return false;
    }

    public boolean show(RewardedInterstitialShowAdConfig config) {
        return false;
    }

    public static class RewardedInterstitialAdLoadConfigBuilder {

        private RewardedInterstitialAdListener listener;

        private RewardedInterstitialAdLoadConfigBuilder() {
        }

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This flag and the reward data below are ignored, so the built config holds only the
         * listener.
         */
        public RewardedInterstitialAdLoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public RewardedInterstitialAdLoadConfigBuilder withRewardData(RewardData rewardData) {
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }

    public static class RewardedInterstitialLoadAdConfig {

        private final RewardedInterstitialAdListener listener;

        private RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class RewardedInterstitialAdShowConfigBuilder {

        private RewardedInterstitialAdShowConfigBuilder() {
        }

        public RewardedInterstitialAdShowConfigBuilder withAppOrientation(int orientation) {
            return this;
        }

        public RewardedInterstitialShowAdConfig build() {
            return new RewardedInterstitialShowAdConfig();
        }
    }

    public static class RewardedInterstitialShowAdConfig {

        private RewardedInterstitialShowAdConfig() {
        }
    }
}
