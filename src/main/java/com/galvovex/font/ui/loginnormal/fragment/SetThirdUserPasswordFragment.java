/*
 * Lets a user set a password by phone, SMS code and new password. initData puts the controls in
 * their start state, adds watchers to all three fields and may lock in a phone from the arguments.
 * Clicks check input and then ask the presenter to send a code or reset the password. The
 * presenter reports back through applyState and updateCountDown, and afterTextChanged enables or
 * disables submit from the current field contents.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import utils.PasswordEncoder;
import common.FileSizeFormatter;
import presenters.SetThirdUserPasswordPresenter;
import presenters.SetThirdUserPasswordPresenterBase;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

/**
 * 第三方用户设置密码
 */
@Presenter(SetThirdUserPasswordPresenter.class)
public class SetThirdUserPasswordFragment extends J2WFragment<SetThirdUserPasswordPresenterBase> implements SetThirdUserPasswordModelBase, TextWatcher {

    @InjectView(R.id.tv_sendcode)
    TextView tv_sendcode;
    @InjectView(R.id.tv_submit)
    TextView tv_submit;
    @InjectView(R.id.et_code)
    EditText et_code;
    @InjectView(R.id.et_phonenum)
    EditText et_phonenum;
    @InjectView(R.id.et_new_password)
    EditText et_new_password;

    @Override
    public int layoutId() {
        return R.layout.fragment_getback_password;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    public static SetThirdUserPasswordFragment newInstance(Bundle bundle) {
        SetThirdUserPasswordFragment setThirdUserPasswordFragment = new SetThirdUserPasswordFragment();
        setThirdUserPasswordFragment.setArguments(bundle);
        return setThirdUserPasswordFragment;
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.set_password), 16);
        // The keyboard opens on the code field when the phone field already holds a valid number,
        // and on the phone field otherwise.
        String phone = et_phonenum.getText().toString().trim();
        if (FileSizeFormatter.isPhoneValid(phone)) {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_code);
        } else {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phonenum);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //触发页面初始化数据加载
        getPresenter().loadInitialData();
        // State 1 enables send-code and leaves submit disabled until the watchers see all three
        // fields filled.
        applyState(1);
        et_code.addTextChangedListener(this);
        et_phonenum.addTextChangedListener(this);
        et_new_password.addTextChangedListener(this);
        // The phone is read from the arguments, so the fragment must be created through
        // newInstance with a bundle.
        Bundle bundle = getArguments();
        String phone = bundle.getString("bundle_key_phone");
        if (!TextUtils.isEmpty(phone) && FileSizeFormatter.isPhoneValid(phone)) {
            et_phonenum.setText(phone);
            // The phone field is disabled only when a valid phone number was passed in.
            et_phonenum.setEnabled(false);
        }
    }

    @OnClick({R.id.tv_sendcode, R.id.tv_submit})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                String phone = et_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }
                if (!FileSizeFormatter.isPhoneValid(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                getPresenter().sendSmsCode(phone);
                break;
            case R.id.tv_submit:
                String code = et_code.getText().toString().trim();
                String phone2 = et_phonenum.getText().toString().trim();
                String password = et_new_password.getText().toString().trim();
                // Checks run in order: code, then password, then phone, and only the first failing
                // check shows a toast. The password is encoded before it reaches the presenter.
                if (TextUtils.isEmpty(code)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    J2WToast.show(getString(R.string.please_input_new_password));
                    return;
                }
                if (TextUtils.isEmpty(phone2) || !FileSizeFormatter.isPhoneValid(phone2)) {
                    J2WToast.show(getString(R.string.please_input_phone_number));
                    return;
                }
                String encoded = PasswordEncoder.encode(password);
                getPresenter().resetPassword(phone2, code, encoded);
                break;
        }
    }

    @Override
    public void applyState(int state) {
        // All four states enable the code and password fields. 1 enables send-code and disables
        // submit; 2 disables send-code; 3 enables submit; 4 disables submit. States 3 and 4 leave
        // send-code alone, so a running countdown keeps it disabled.
        switch (state) {
            case 2:
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_sendcode.setEnabled(false);
                break;
            case 1:
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_sendcode.setEnabled(true);
                tv_submit.setEnabled(false);
                break;
            case 3:
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_submit.setEnabled(true);
                break;
            case 4:
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_submit.setEnabled(false);
                break;
        }
    }

    @Override
    public void updateCountDown(int value) {
        if (value == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            // State 1 disables submit, so afterTextChanged runs next to turn it back on if all
            // three fields are filled. In the other order, submit would stay off.
            applyState(1);
            afterTextChanged(et_code.getText());
        } else {
            // Unlike the register screen, the remaining count is shown as a bare number.
            tv_sendcode.setText(String.valueOf(value));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = et_phonenum.getText().toString().trim();
        String password = et_new_password.getText().toString().trim();
        String verifyCode = et_code.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(verifyCode)) {
            applyState(3);
        } else {
            applyState(4);
        }
    }
}
