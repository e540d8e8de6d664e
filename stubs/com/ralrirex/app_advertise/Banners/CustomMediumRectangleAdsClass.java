package com.ralrirex.app_advertise.Banners;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the house medium-rectangle ads that the maker's ad panel serves: the house banner
 * placeholder, 250 dp high.
 */
public class CustomMediumRectangleAdsClass extends CustomBannerAdsClass {

    @Override
    int height(AppCompatActivity activity) {
        return (int) (250 * activity.getResources().getDisplayMetrics().density);
    }
}
