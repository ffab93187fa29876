package com.galvovex.font.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.home.HomeActivity;

/**
 * First-run guide, started by SplashActivity while AppConfig.isNotFistIn is false. Opening it marks
 * the guide as seen, so the next start goes straight to Home; its button goes on to Home.
 */
public class TrainingActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        AppConfig.getInstance().isNotFistIn = true;
        AppConfig.getInstance().commit();
        findViewById(R.id.btn_training_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
