// Stand-in for the Audience Network SDK: the reward a rewarded ad would grant (never granted here).
package com.facebook.ads;

public class RewardData {

    public RewardData(String userId, String currency, int amount) {
    }
}
