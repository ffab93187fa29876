/*
 * Displays one of two text documents loaded from the app assets. initData picks the title and the
 * file from the launching intent, and the back row closes the screen.
 */
package com.galvovex.font.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.utils.FileUtil;

import j2w.team.mvp.J2WABActivity;

/**
 * <设置－用户协议>
 */
public class SettingAgreementActivity extends J2WABActivity {

    TextView tv_header;
    TextView tv_content;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Only the presence of the isUP extra matters, not its value. With it the screen shows
        // UP.txt under the UP title; otherwise it shows ULA.txt under the default agreement title.
        // An intent with no extras takes the second branch.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isUP")) {
            tv_header.setText(R.string.setting_agreemment_up_title);
            String up = FileUtil.getStringFromAssets(this, "UP.txt");
            tv_content.setText(up);
        } else {
            tv_header.setText(R.string.setting_agreemment_title);
            String ula = FileUtil.getStringFromAssets(this, "ULA.txt");
            tv_content.setText(ula);
        }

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
        return R.layout.activity_setting_agreement;
    }
}
