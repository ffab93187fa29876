/*
 * Collects feedback text and an unchecked contact number and hands them to the feedback presenter.
 * initData registers the activity as a watcher of the content field and brings up the keyboard
 * after a delay. Each edit updates a remaining-character counter against a 1000-character limit
 * and enables submit only while the content is non-empty. onItemClick either submits or closes the
 * screen.
 */
package com.galvovex.font.ui.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.settings.presenter.ISettingFeedbackPresenter;
import com.galvovex.font.ui.settings.presenter.SettingFeedbackPresenter;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

/**
 * 设置－反馈
 */
@Presenter(SettingFeedbackPresenter.class)
public class SettingFeedbackActivity extends J2WABActivity<ISettingFeedbackPresenter> implements ISettingFeedbackActivity, TextWatcher {

    TextView tv_header;
    EditText et_tel;
    EditText et_content;
    TextView tv_left;

    Button btn_feedback_commit;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The watcher must be registered here, after binding, so that afterTextChanged can update
        // the counter and button on every edit.
        et_content.addTextChangedListener(this);
        tv_header.setText(R.string.setting_feedback_title);
        KeyboardUtils.showSoftInputDelay(this, et_content);
    }

    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_commit:
                // Checks for empty content even though the button disables itself when empty,
                // because that enabled state is only updated after the first edit.
                if (TextUtils.isEmpty(et_content.getText())) {
                    J2WToast.show("请输入反馈内容");
                    return;
                }
                // The phone text is passed as-is and may be empty; only the content is required.
                getPresenter().doFeedback(et_tel.getText().toString(), et_content.getText().toString());
                break;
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
        return R.layout.activity_setting_feedback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (et_content.length() > 1000)
            J2WToast.show(getString(R.string.alert_maxlength));
        // The counter can go negative: for example, 1003 characters shows -3 along with the
        // over-limit toast, and typing is not blocked here.
        tv_left.setText(String.valueOf(1000 - et_content.length()));
        btn_feedback_commit.setEnabled(!TextUtils.isEmpty(et_content.getText()));
    }
}
