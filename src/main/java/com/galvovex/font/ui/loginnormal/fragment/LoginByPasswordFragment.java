/*
 * Logs a user in with a phone number and a password. initData sets the lock icon, watches both
 * fields so that submit is enabled only when both hold text, and prefills the phone from the
 * arguments. Submit sends the phone, the encoded password and the fragment arguments to the
 * presenter's login. Forgot-password pushes GetBackPasswordFragment onto the back stack with the
 * same arguments, and the lock icon toggles whether the password is masked.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import util.FileSizeFormatter;

import presenter.LoginByPasswordContract;
import presenter.LoginByPasswordPresenterImpl;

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

@Presenter(LoginByPasswordPresenterImpl.class)
public class LoginByPasswordFragment extends J2WFragment<LoginByPasswordContract> implements TextWatcher, LoginByPasswordView {


    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_verify)
    EditText et_verify;
    @InjectView(R.id.tv_submit)
    TextView tv_submit;
    @InjectView(R.id.iv_lock)
    ImageView iv_lock;


    @Override
    public int layoutId() {
        return R.layout.fragment_login_by_password;
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        // State 4 matches the login page code that LoginNormalActivity also uses as its default.
        setActivityTitle(getString(R.string.login), 4);

        // Focus goes to the password field if a valid phone is already present, otherwise to the
        // phone field.
        boolean isphonenumber = FileSizeFormatter.isPhoneNumber(et_phone.getText().toString().trim());
        if (isphonenumber) {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_verify);
        } else {
            KeyboardUtils.showSoftInputDelay(getActivity(), et_phone);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
        et_phone.addTextChangedListener(this);
        et_verify.addTextChangedListener(this);

        // Arguments must be non-null, since getArguments() is read without a check; newInstance
        // supplies them.
        String phone = getArguments().getString("bundle_key_phone");
        if (!TextUtils.isEmpty(phone)) {
            // The watchers above are already attached, so this prefill also runs afterTextChanged.
            et_phone.setText(phone);
        }
        // Added after the prefill, so PhoneTextWatcher does not see the setText above.
        et_phone.addTextChangedListener(new PhoneTextWatcher(this));

    }

    public static LoginByPasswordFragment newInstance(Bundle bundle) {
        LoginByPasswordFragment loginByPasswordFragment = new LoginByPasswordFragment();
        loginByPasswordFragment.setArguments(bundle);
        return loginByPasswordFragment;
    }

    @OnClick({R.id.tv_submit, R.id.tv_forget_password, R.id.iv_lock})
    public void onItemViewClick(View v) {
        switch (v.getId()) {


            case R.id.iv_lock:
                Drawable drawableLock = getResources().getDrawable(R.mipmap.icon_lock);
                // A shown icon_lock switches to icon_unlock with plain text; anything else,
                // including a failed icon_lock load, restores the lock icon and masking, and each
                // branch moves the cursor to the end.
                if (drawableLock == null || !iv_lock.getDrawable().getConstantState().equals(drawableLock.getConstantState())) {
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
                    et_verify.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_verify.setSelection(et_verify.length());
                } else {
                    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
                    et_verify.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_verify.setSelection(et_verify.length());
                }
                break;
            case R.id.tv_submit:

                String phone = et_phone.getText().toString().trim();
                String password = et_verify.getText().toString().trim();
                // Only emptiness is checked here, with no length or phone-format check, before
                // login gets the phone, the encoded password and the unchanged arguments.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                    J2WToast.show(getString(R.string.phone_and_password_cannot_empty));
                    return;
                }
                /**登录操作**/
                getPresenter().login(phone, PasswordEncoder.encode(password), getArguments());
                break;
            case R.id.tv_forget_password:

                // getArguments() returns this fragment's own Bundle, so the phone key written
                // below stays in its arguments and the same object becomes the new fragment's
                // arguments.
                Bundle bundle = getArguments();
                String phonenumber = et_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phonenumber)) {
                    bundle.putString("bundle_key_phone", phonenumber);
                }
                commitBackStackFragment(GetBackPasswordFragment.newInstance(bundle),
                        GetBackPasswordFragment.class.getSimpleName());
                break;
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
        // Both trimmed fields must be non-empty; whitespace alone counts as empty and keeps submit
        // disabled.
        if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_verify.getText().toString().trim())) {
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setEnabled(false);
        }
    }

    @Override
    public boolean fragmentState() {
        return false;
    }


}
