// Stand-in for the Audience Network SDK: adds the server-side reward answers (never sent here).
package com.facebook.ads;

public interface S2SRewardedInterstitialAdListener extends RewardedInterstitialAdListener {

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
