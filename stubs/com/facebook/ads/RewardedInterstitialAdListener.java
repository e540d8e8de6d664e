// Stand-in for the Audience Network SDK: rewarded interstitial events; only onError is called here.
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {

    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
