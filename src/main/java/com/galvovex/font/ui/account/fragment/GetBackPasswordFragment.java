/*
 * Password-recovery screen: the user enters a phone number, asks for an SMS code, then enters the
 * code and a new password, and the fragment hands the phone, the code and an MD5 hash of the
 * password to its presenter. The presenter drives the screen back through
 * IGetBackPasswordFragment: updateCountDown relabels the send button, and exchangeViewState
 * switches numbered enable states. The fragment is its own TextWatcher on all three inputs and
 * re-checks them after every edit to enable or disable submit. initData and the click handler use
 * the bound view fields, so they need the view binding to have run first.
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
import com.galvovex.font.ui.account.presenter.GetBackPasswordPresenter;
import com.galvovex.font.ui.account.presenter.IGetbackPasswordPresenter;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.common.utils.KeyboardUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

@Presenter(GetBackPasswordPresenter.class) public class GetBackPasswordFragment extends J2WFragment<IGetbackPasswordPresenter>
    implements IGetBackPasswordFragment, TextWatcher {

  TextView tv_sendcode;
  TextView tv_submit;
  EditText et_code;
  EditText et_phonenum;
  EditText et_new_password;
  ImageView iv_lock;

  @Override public boolean fragmentState() {
    return false;
  }

  /**
   * initData calls getString on these arguments, so the bundle must not be null.
   */
  public static GetBackPasswordFragment getInstance(Bundle bundle) {
    GetBackPasswordFragment fragment = new GetBackPasswordFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onActionBar() {
    super.onActionBar();
    setActivityTitle(getString(R.string.getback_password), 12);
    // When the phone field already holds a valid number, for example one prefilled by initData,
    // the keyboard opens on the code field instead.
    if (StringUtil.isPhoneNumber(et_phonenum.getText().toString().trim())) {
      KeyboardUtils.showSoftInputDelay(getActivity(), et_code);
    } else {
      KeyboardUtils.showSoftInputDelay(getActivity(), et_phonenum);
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Sets up the SMS service in the presenter before the user can tap send code.
    getPresenter().initSMSSDK();
    // State 1 enables both the phone input and the send-code button.
    exchangeViewState(1);
    iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
    // The watchers are added before the phone is prefilled below, so a prefilled number runs
    // afterTextChanged at once; until some text changes, submit keeps the enabled state the layout
    // gives it.
    et_code.addTextChangedListener(this);
    et_phonenum.addTextChangedListener(this);
    et_new_password.addTextChangedListener(this);
    String phone = getArguments().getString("bundle_key_phone");
    // Only a phone that passes isPhoneNumber is prefilled; an empty or malformed value is ignored.
    if (!TextUtils.isEmpty(phone)) {
      if (StringUtil.isPhoneNumber(phone)) {
        et_phonenum.setText(phone);
      }
    }
  }

  public void onItemViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_sendcode:
        String phone = et_phonenum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          J2WToast.show(getString(R.string.oauth_phone_null));
          return;
        } else if (StringUtil.isPhoneNumber(phone)) {
          getPresenter().getVerifyCode(phone);
        } else {
          J2WToast.show(getString(R.string.oauth_phone_error));
        }
        break;
      case R.id.tv_submit:
        String code = et_code.getText().toString().trim();
        phone = et_phonenum.getText().toString().trim();
        String newPwd = et_new_password.getText().toString().trim();
        // The checks run in this order and stop at the first failure: code, then password length,
        // then phone; a 5-character password with an empty code therefore reports only the missing
        // code. Length is counted after trimming, so 6 to 20 characters pass.
        if (TextUtils.isEmpty(code)) {
          J2WToast.show(getString(R.string.smssdk_write_identify_code));
          return;
        } else if (newPwd.length() < 6 || newPwd.length() > 20) {
          J2WToast.show(getString(R.string.password_length_not_match));
          return;
        } else if (TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
          J2WToast.show(getString(R.string.please_input_phone_number));
          return;
        }
        // Only the MD5 hash of the new password is passed to the presenter.
        getPresenter().submitVerifyCode(phone, code, MD5Util.getMd5Code(newPwd));
        break;
      case R.id.iv_lock:
        Drawable drawLock = getResources().getDrawable(R.mipmap.icon_lock);
        // The lock state is read from the icon, by comparing its constant state with a freshly
        // loaded icon_lock; a locked icon switches to unlock and shows the password as plain text.
        if (drawLock != null && iv_lock.getDrawable().getConstantState().equals(drawLock.getConstantState())) {
          iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
          et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          // Changing the transformation method moves the cursor, so it is put back at the end of
          // the text.
          et_new_password.setSelection(et_new_password.length());
        } else {
          iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
          et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
          et_new_password.setSelection(et_new_password.length());
        }
        break;
    }
  }

  @Override
  public void exchangeViewState(int state) {
    // 1 and 2 enable or disable the phone input together with the send button; 3 and 4 enable or
    // disable submit; any other value changes nothing.
    switch (state) {
      case 1:
        et_phonenum.setEnabled(true);
        tv_sendcode.setEnabled(true);
        break;
      case 2:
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
  public void updateCountDown(int seconds) {
    // Zero ends the countdown: the button reads send-again and state 1 re-enables it. Any other
    // value is shown through count_down, for example 42 as the formatted string with 42.
    if (seconds == 0) {
      tv_sendcode.setText(getString(R.string.send_verify_again));
      exchangeViewState(1);
    } else {
      tv_sendcode.setText(getString(R.string.count_down, String.valueOf(seconds)));
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Every field's watcher calls this and all three fields are checked, so the edited Editable is
    // not used; submit is enabled only when none of them is empty after trimming, and whitespace
    // alone counts as empty.
    if (TextUtils.isEmpty(et_phonenum.getText().toString().trim())
            || TextUtils.isEmpty(et_new_password.getText().toString().trim())
            || TextUtils.isEmpty(et_code.getText().toString().trim())) {
      exchangeViewState(4);
    } else {
      exchangeViewState(3);
    }
  }

  @Override public int layoutId() {
    return R.layout.fragment_getback_password;
  }
}
