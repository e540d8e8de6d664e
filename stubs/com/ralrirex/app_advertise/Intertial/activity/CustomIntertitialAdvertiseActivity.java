package com.ralrirex.app_advertise.Intertial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.R;

/**
 * Stand-in for the house interstitial that the maker's ad panel serves. Opened with EXTRA_TEXT
 * "appId,viewId", it shows a plain placeholder naming the view id; Close finishes it.
 */
public class CustomIntertitialAdvertiseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_intertitial);

        String ids = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        String[] parts = ids != null ? ids.split(",", 2) : new String[0];
        String viewId = parts.length > 1 ? parts[1] : "";
        ((TextView) findViewById(R.id.house_ad_view_id)).setText(getString(R.string.house_ad_text, viewId));

        findViewById(R.id.house_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
