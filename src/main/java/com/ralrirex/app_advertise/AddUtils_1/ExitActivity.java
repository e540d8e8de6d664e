package com.ralrirex.app_advertise.AddUtils_1;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrirex.app_advertise.R;
import com.ralrirex.app_advertise.openMenu.PopUpClick;

/**
 * Asks whether to leave the app. Yes closes the app, No returns to the screen that opened it, and
 * Rate us opens the store page of the app named by the "appid" extra.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.exit_btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        findViewById(R.id.exit_btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.exit_btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appId = getIntent().getStringExtra("appid");
                PopUpClick.rate(ExitActivity.this, appId != null ? appId : getPackageName());
            }
        });
    }
}
