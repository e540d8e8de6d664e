package com.ralrirex.app_advertise.AddUtils_1.AdsClasses;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's native ad, served through its ad panel. No native ad is served, so the
 * placeholder and the container are hidden, as BannerAds does when it has no ad.
 */
public class NativeAds {

    public NativeAds(Activity activity, ImageView placeholder, RelativeLayout container) {
        placeholder.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }
}
