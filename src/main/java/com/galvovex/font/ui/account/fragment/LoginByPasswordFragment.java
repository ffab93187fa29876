/*
 * Phone-and-password login screen: et_verify holds the password, which the lock icon masks or
 * shows and which is sent only as an MD5 hash. Submit passes the phone, the hash and the
 * fragment's arguments to the presenter's requestLogin. Forgot-password pushes
 * GetBackPasswordFragment with the current phone written into the same arguments bundle, so the
 * recovery screen opens prefilled. The fragment watches both inputs to enable submit, and a second
 * watcher on the phone field moves focus to the password once the number is valid.
 */
package com.galvovex.font.ui.account.fragment;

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

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.presenter.ILoginByPasswordPresenter;
import com.galvovex.font.ui.account.presenter.LoginByPasswordPresenter;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

@Presenter(LoginByPasswordPresenter.class) public class LoginByPasswordFragment extends J2WFragment<ILoginByPasswordPresenter>
    implements ILoginByPasswordFragment, TextWatcher {

  EditText et_phone;
  EditText et_verify;
  TextView tv_submit;
  ImageView iv_lock;

  @Override public boolean fragmentState() {
    return false;
  }

  @Override
  public void onActionBar() {
    super.onActionBar();
    setActivityTitle(getString(R.string.login), 4);
    if (!StringUtil.isPhoneNumber(getCurrentPhone())) {
      KeyboardUtils.showSoftInputDelay(getActivity(), et_phone);
    }else {
      KeyboardUtils.showSoftInputDelay(getActivity(), et_verify);
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
    et_phone.addTextChangedListener(this);
    et_verify.addTextChangedListener(this);
    // Unlike the recovery screen, any non-empty phone is prefilled here without a format check;
    // the fragment's watchers are already attached, so afterTextChanged updates submit.
    String phone = getArguments().getString("bundle_key_phone");
    if (!TextUtils.isEmpty(phone)) {
      et_phone.setText(phone);
    }
    // This watcher is attached after the prefill, so a prefilled number does not move focus here;
    // onActionBar opens the keyboard on the right field instead.
    et_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        //输入手机号合法时，聚焦于密码输入框
        if (StringUtil.isPhoneNumber(getCurrentPhone())) {
          et_verify.setFocusable(true);
          et_verify.requestFocus();
        }
      }
    });
  }

  public static LoginByPasswordFragment getInstance(Bundle bundle) {
    LoginByPasswordFragment fragment = new LoginByPasswordFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  public String getCurrentPhone() {
    return et_phone.getText().toString().trim();
  }

  public void onItemViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_forget_password:
        // The bundle is this fragment's own arguments object and is changed in place; when the
        // phone field is empty, any phone already stored under the key is passed on unchanged.
        Bundle bundle = getArguments();
        String phone = getCurrentPhone();
        if (!TextUtils.isEmpty(phone)) {
          bundle.putString("bundle_key_phone", phone);
        }
        commitBackStackFragment(GetBackPasswordFragment.getInstance(bundle), GetBackPasswordFragment.class.getSimpleName());
        break;
      case R.id.tv_submit:
        String currentPhone = getCurrentPhone();
        String currentVerifyCode = et_verify.getText().toString().trim();

        // The only check here is that neither field is empty; the phone format and the password
        // length are not tested.
        if (TextUtils.isEmpty(currentPhone) || TextUtils.isEmpty(currentVerifyCode)) {
          J2WToast.show(getString(R.string.phone_and_password_cannot_empty));
          return;
        }

        getPresenter().requestLogin(currentPhone, MD5Util.getMd5Code(currentVerifyCode),getArguments());
        break;
      case R.id.iv_lock:
        Drawable mDrawableLock = getResources().getDrawable(R.mipmap.icon_lock);
        // The icon's constant state tells whether the password is masked; a locked icon switches
        // to unlock and shows plain text, anything else masks it again.
        if (mDrawableLock != null && mDrawableLock.getConstantState() != null
                && mDrawableLock.getConstantState().equals(iv_lock.getDrawable().getConstantState())) {
          iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
          et_verify.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          // Changing the transformation method moves the cursor, so it is put back at the end of
          // the text.
          et_verify.setSelection(et_verify.length());
        } else {
          iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
          et_verify.setTransformationMethod(PasswordTransformationMethod.getInstance());
          et_verify.setSelection(et_verify.length());
        }
        break;

    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void afterTextChanged(Editable s) {
    // Both watched fields end up here; submit is enabled only when both are non-empty after
    // trimming.
    if (TextUtils.isEmpty(getCurrentPhone()) || TextUtils.isEmpty(et_verify.getText().toString().trim())) {
      tv_submit.setEnabled(false);
    } else {
      tv_submit.setEnabled(true);
    }
  }

  @Override public int layoutId() {
    return R.layout.fragment_login_by_password;
  }
}
