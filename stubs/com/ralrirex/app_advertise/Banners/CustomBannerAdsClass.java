package com.ralrirex.app_advertise.Banners;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.R;

/**
 * Stand-in for the house banner ads that the maker's ad panel serves. It shows a plain placeholder
 * naming the view id in place of the placeholder image.
 */
public class CustomBannerAdsClass {

    public void showDialog(AppCompatActivity activity, ImageView placeholder, RelativeLayout container, String viewId) {
        TextView ad = new TextView(activity);
        ad.setText(activity.getString(R.string.house_ad_text, viewId));
        ad.setTextColor(0xFF000000);
        ad.setBackgroundColor(0xFFEEEEEE);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(16, 16, 16, 16);
        placeholder.setVisibility(View.GONE);
        container.removeAllViews();
        container.setGravity(Gravity.CENTER);
        container.addView(ad, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height(activity)));
    }

    int height(AppCompatActivity activity) {
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }
}
