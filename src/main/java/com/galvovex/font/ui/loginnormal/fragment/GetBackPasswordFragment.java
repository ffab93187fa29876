/*
 * Lets the user reset a password with a phone number, an SMS code and a new password. initData
 * asks the presenter to init, enables the phone field and send button, watches all three fields,
 * and prefills the phone from the arguments. Clicks validate the input before calling the
 * presenter's sendVerifyCode or resetPassword. setButtonsEnabled and showCountdown are the view
 * methods through which button states and the send-code countdown change.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import util.FileSizeFormatter;

import presenter.GetBackPasswordContract;
import presenter.GetBackPasswordPresenterImpl;

import crypto.PasswordEncoder;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

@Presenter(GetBackPasswordPresenterImpl.class)
public class GetBackPasswordFragment extends J2WFragment<GetBackPasswordContract> implements TextWatcher, GetBackPasswordView {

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
    @InjectView(R.id.iv_lock)
    ImageView iv_lock;


    /**
     * Arguments must be non-null, because initData reads bundle_key_phone from getArguments()
     * without a check.
     */
    public static GetBackPasswordFragment newInstance(Bundle bundle) {
        GetBackPasswordFragment getBackPasswordFragment = new GetBackPasswordFragment();
        getBackPasswordFragment.setArguments(bundle);
        return getBackPasswordFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_getback_password;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }


    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.getback_password), 12);
        // Focus goes to the code field when a valid phone is already filled in, otherwise to the
        // phone field.
        boolean isphonenumber = FileSizeFormatter.isPhoneNumber(et_phonenum.getText().toString().trim());
        if (isphonenumber) {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_code);
        } else {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phonenum);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getPresenter().init();
        // State 1 enables the phone field and the send button, the starting point before any
        // countdown.
        setButtonsEnabled(1);
        iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
        et_code.addTextChangedListener(this);
        et_phonenum.addTextChangedListener(this);
        et_new_password.addTextChangedListener(this);
        // A phone from the arguments is used only if FileSizeFormatter.isPhoneNumber accepts it;
        // setText here also runs afterTextChanged through the watcher added above.
        String phonenumber = getArguments().getString("bundle_key_phone");
        if (!TextUtils.isEmpty(phonenumber) && FileSizeFormatter.isPhoneNumber(phonenumber)) {
            et_phonenum.setText(phonenumber);
        }
    }


    @OnClick({R.id.tv_submit, R.id.tv_sendcode, R.id.iv_lock})
    public void onItemViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sendcode:
                // Empty and rejected numbers get different toasts, and the presenter is called
                // only when both checks pass.
                final String phone = et_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                    break;
                }
                if (!FileSizeFormatter.isPhoneNumber(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_error));
                    break;
                }
                getPresenter().sendVerifyCode(phone);
                break;
            case R.id.iv_lock:
                Drawable drawableLock = getResources().getDrawable(R.mipmap.icon_lock);
                // If the icon currently shows icon_lock, it switches to icon_unlock and the
                // password shows as plain text; otherwise, or when icon_lock cannot be loaded, the
                // lock icon and masking come back.
                if (drawableLock == null || !iv_lock.getDrawable().getConstantState().equals(drawableLock.getConstantState())) {
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
                    et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation
                    // changes.
                    et_new_password.setSelection(et_new_password.length());
                } else {
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
                    et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_new_password.setSelection(et_new_password.length());
                }
                break;
            case R.id.tv_submit:

                String code = et_code.getText().toString().trim();
                final String phone1 = et_phonenum.getText().toString().trim();
                String password = et_new_password.getText().toString().trim();
                // Checks run in the order code, length, phone, and the first failure shows its
                // toast and returns.
                if (TextUtils.isEmpty(code)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                    return;
                }
                // Length is measured after trim and must be 6 to 20 inclusive: "abc12" (5) is
                // rejected, while "abc123" (6) and a padded "  abc123  " both pass.
                if ((password.length() < 6 || password.length() > 20)) {
                    J2WToast.show(getString(R.string.password_length_not_match));
                    return;
                }
                if (TextUtils.isEmpty(phone1) || !FileSizeFormatter.isPhoneNumber(phone1)) {
                    J2WToast.show(getString(R.string.please_input_phone_number));
                    return;
                }

                // Only the result of PasswordEncoder.encode goes to the presenter, not the typed
                // text.
                getPresenter().resetPassword(phone1, code, PasswordEncoder.encode(password));
                break;
        }
    }

    @Override
    public void setButtonsEnabled(int state) {
        // Codes 1 and 2 touch only the phone field and the send button, and 3 and 4 touch only
        // submit, so countdown and submit states never overwrite each other; other values change
        // nothing.
        switch (state) {
            case 1://可编辑，不处于倒计时
                et_phonenum.setEnabled(true);
                tv_sendcode.setEnabled(true);
                break;
            case 2://不可编辑，处于倒计时
                et_phonenum.setEnabled(false);
                tv_sendcode.setEnabled(false);
                break;
            case 3:
                tv_submit.setEnabled(true);
                break;
            case 4:
                tv_submit.setEnabled(false);
                break;
        }
    }

    @Override
    public void showCountdown(int time) {
        // Zero ends the countdown: the text changes to the resend label and state 1 re-enables
        // input; any other value is shown as the remaining count.
        if (time == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            setButtonsEnabled(1);
        } else {
            tv_sendcode.setText(getString(R.string.count_down, String.valueOf(time)));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Shared by all three fields, so every edit re-checks all of them; a filled phone and
        // password with an empty code gives state 4 and a disabled submit.
        if (!TextUtils.isEmpty(et_phonenum.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_new_password.getText().toString().trim())
                && !TextUtils.isEmpty(et_code.getText().toString().trim())) {
            setButtonsEnabled(3);
        } else {
            setButtonsEnabled(4);
        }
    }
}
