package com.galvovex.font.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.galvovex.font.activity.NaviActivity;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.home.HomeActivity;

/**
 * First-run guide, started by SplashActivity while AppConfig.isNotFistIn is false: the guide pages of
 * NaviActivity. Opening it marks the guide as seen, so the next start goes straight to Home; leaving
 * it by its enter button on the last page goes on to Home. Back, on Android 12 and later where the guide
 * is the root of its task, moves the app to the background instead; Home does not open.
 */
public class TrainingActivity extends NaviActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked on open, not on leaving, so leaving by Back or having the process end still
        // counts the guide as seen.
        AppConfig.getInstance().isNotFistIn = true;
        AppConfig.getInstance().commit();
    }

    @Override
    public void finish() {
        // finish() may be called again while the activity is already finishing. Home starts only
        // on the first call.
        if (!isFinishing()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.finish();
    }
}
