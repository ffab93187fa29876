/*
 * Shows the about-us screen. The framework inflates the action bar and content layouts named by
 * the two layout-ID methods, initData sets the title text, and onItemClick closes the screen when
 * the back row is tapped.
 */
package com.galvovex.font.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;

import j2w.team.mvp.J2WABActivity;

/**
 * 设置－关于我们
 */
public class SettingAboutUsActivity extends J2WABActivity {

    /**
     * Set by the generated view binder and then used by initData.
     */
    TextView tv_header;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tv_header.setText(R.string.setting_aboutus_title);
    }


    public void onItemClick(View view) {
        switch (view.getId()) {


            case R.id.layout_title_back:
                activityFinish();
                break;
        }
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setting_aboutus;
    }
}
