/*
 * Lets a user set a password from a phone number, an SMS code and a new password, while the
 * presenter sends and checks the code. A phone number passed in the arguments is filled in and
 * locked. exchangeViewState holds the enabled rules for the boxes and buttons. afterTextChanged
 * picks state 3 or 4, so submit is enabled only when all three boxes hold text, and
 * updateCountDown runs that check again when the countdown ends.
 */
package com.galvovex.font.ui.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.presenter.ISetThirdUserPasswordPresenter;
import com.galvovex.font.ui.account.presenter.SetThirdUserPasswordPresenter;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

@Presenter(SetThirdUserPasswordPresenter.class)
public class SetThirdUserPasswordFragment extends J2WFragment<ISetThirdUserPasswordPresenter> implements ISetThirdUserPasswordFragment, TextWatcher {

    TextView tv_sendcode; // 发送验证码按钮
    TextView tv_submit; // 下一步按钮

    EditText et_code; // 验证码输入框
    EditText et_phonenum; // 手机号码输入框
    EditText et_new_password; // 设置一个新密码

    /**
     * The bundle is read in initData, which expects it to be non-null.
     */
    public static SetThirdUserPasswordFragment getInstance(Bundle bundle) {
        SetThirdUserPasswordFragment fragment = new SetThirdUserPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_getback_password;
    }


    @Override
    public boolean fragmentState() {
        return false;
    }

    /**
     * Keyboard focus goes to the code box if the phone box already holds a valid number, and to
     * the phone box otherwise.
     */
    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.set_password), 16);

        if (StringUtil.isPhoneNumber(et_phonenum.getText().toString().trim())) {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_code);
        } else {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phonenum);
        }
    }

    /**
     * State 1 is applied before the watchers are added, which leaves submit disabled. The phone is
     * filled in after that, so its watcher runs and sets state 3 or 4 at once.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getPresenter().initSMSSDK();
        exchangeViewState(1);
        et_code.addTextChangedListener(this);
        et_phonenum.addTextChangedListener(this);
        et_new_password.addTextChangedListener(this);
        Bundle arguments = getArguments();
        String str = arguments.getString("bundle_key_phone");
        if (!TextUtils.isEmpty(str) && StringUtil.isPhoneNumber(str)) {
            et_phonenum.setText(str);
            // A valid passed-in phone is locked, and no state in exchangeViewState enables
            // et_phonenum again.
            et_phonenum.setEnabled(false);
        }

    }

    /**
     * 点击事件处理
     */
    public void onItemViewClick(final View v) {
        // Branches on the clicked view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_sendcode:
                // 获取短信验证码
                String code = et_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    return;
                }

                if (!StringUtil.isPhoneNumber(code)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    return;
                }
                getPresenter().getVerifyCode(code);
                break;
            case R.id.tv_submit:
                // 验证码输入成功后， 提交
                String verifyCode = et_code.getText().toString().trim();
                String phonemun = et_phonenum.getText().toString().trim();
                String password = et_new_password.getText().toString().trim();

                // The checks run code first, then password, then phone, and the first one that
                // fails shows its toast and stops.
                if (TextUtils.isEmpty(verifyCode)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    J2WToast.show(getString(R.string.please_input_new_password));
                    return;
                }


                if (TextUtils.isEmpty(phonemun) || !StringUtil.isPhoneNumber(phonemun)) {
                    J2WToast.show(getString(R.string.please_input_phone_number));
                    return;

                }

                // Only the MD5 hash of the trimmed password is sent to the presenter.
                password = MD5Util.getMd5Code(password);
                getPresenter().submitVerifyCode(phonemun, verifyCode, password);
                break;
        }
    }


    @Override
    public void exchangeViewState(int viewState) {
        // State 1 means ready for phone entry, with send enabled and submit disabled. State 2
        // means waiting for a code: send is disabled and submit is left alone. States 3 and 4 turn
        // submit on or off, and the code and password boxes are enabled in every state.
        switch (viewState) {
            case 1: // 输入用户手机号状态
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_sendcode.setEnabled(true);
                tv_submit.setEnabled(false);
                break;
            case 2: // 校验验证码状态
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_sendcode.setEnabled(false);
                break;
            case 3: // 可以点击提交状态
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_submit.setEnabled(true);

                break;
            case 4: // 不可点击提交状态
                et_code.setEnabled(true);
                et_new_password.setEnabled(true);
                tv_submit.setEnabled(false);
                break;

        }
    }

    /**
     * Shows the seconds left as a bare number. At 0 it restores the resend text, state 1 turns
     * submit off, and afterTextChanged(null) turns it back on if all three boxes are filled.
     */
    @Override
    public void updateCountDown(int countDownTime) {
        // 更新验证码倒计时的显示
        if (countDownTime == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            exchangeViewState(1);
            afterTextChanged(null);
        } else {
            tv_sendcode.setText(String.valueOf(countDownTime));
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
        // The Editable argument is never read, so the null passed from updateCountDown is
        // accepted.
        String tele_phone = et_phonenum.getText().toString().trim();
        String v_code = et_code.getText().toString().trim();
        String new_password = et_new_password.getText().toString().trim();

        // For example, phone, code and password all non-empty give state 3, and clearing the code
        // gives state 4; the phone format is only checked on click.
        if (!TextUtils.isEmpty(tele_phone) && !TextUtils.isEmpty(new_password) && !TextUtils.isEmpty(v_code)) {
            exchangeViewState(3);
        } else {
            exchangeViewState(4);
        }
    }
}
