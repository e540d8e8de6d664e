// Stand-in for AppLovin MAX: the reward a rewarded ad grants (never granted here).
package com.applovin.mediation;

public interface MaxReward {
}
