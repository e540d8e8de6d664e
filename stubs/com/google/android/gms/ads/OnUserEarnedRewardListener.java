// Stand-in for the Google Mobile Ads SDK: never called here, since no rewarded ad is filled.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
