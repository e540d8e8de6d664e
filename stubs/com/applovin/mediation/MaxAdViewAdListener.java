// Stand-in for AppLovin MAX: ad view events; here only onAdLoadFailed is ever called.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
