package com.galvovex.font.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.galvovex.font.activity.NaviActivity;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.home.HomeActivity;

/**
 * First-run guide, started by SplashActivity while AppConfig.isNotFistIn is false: the guide pages of
 * NaviActivity. Opening it marks the guide as seen, so the next start goes straight to Home; leaving
 * it (its enter button or Back) goes on to Home.
 */
public class TrainingActivity extends NaviActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.getInstance().isNotFistIn = true;
        AppConfig.getInstance().commit();
    }

    @Override
    public void finish() {
        if (!isFinishing()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.finish();
    }
}
