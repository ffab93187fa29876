/*
 * Binds a phone number to the current user: an SMS code is requested through SMSSDK and checked,
 * and then the presenter gets the phone, the user id and an MD5 hash of the new password. initData
 * registers one SMSSDK event handler that routes verification results to onVerifyComplete and
 * code-request results to onGetVerifyCode, and onDestroy removes it. Tapping send stores the
 * number in mPhone and disables the phone field. osmHandler then starts the presenter countdown,
 * whose ticks come back through updateCountDown and re-enable the field at zero. A TextWatcher
 * shared by all three inputs enables or disables submit.
 */
package com.galvovex.font.ui.account.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.presenter.IPhoneBindPresenter;
import com.galvovex.font.ui.account.presenter.PhoneBindPresenter;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.MD5Util;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.common.log.L;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 绑定手机号
 */
@Presenter(PhoneBindPresenter.class)
public class PhoneBindFragment extends J2WFragment<IPhoneBindPresenter> implements IPhoneBindFragment, TextWatcher {

    TypefaceTextView tv_sendcode;
    TypefaceTextView tv_submit;
    EditText et_code;
    EditText et_phonenum;
    EditText et_new_password;
    ImageView iv_lock;
    /**
     * Number captured when a code is requested; verification and binding use it rather than the
     * field, so the number bound is the last one a code was requested for, even if the field was
     * edited after the countdown ended.
     */
    private String mPhone;

    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.phone_bind_name), 24);
    }

    /**
     * Attaches the given bundle as the fragment arguments.
     */
    public static PhoneBindFragment getInstance(Bundle bundle) {
        PhoneBindFragment fragment = new PhoneBindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The handler is registered before any send can happen, and state 1 makes the phone field
        // and send button usable.
        initSMSSDK();
        exchangeViewState(1);
        et_code.addTextChangedListener(this);
        et_phonenum.addTextChangedListener(this);
        et_new_password.addTextChangedListener(this);
        // The lock icon is set first so the following toggle sees it and switches to the unlock
        // icon, meaning the password starts out visible as plain text.
        iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
        executeLockClick();
    }

    /*初始化SMSSDK*/
    private void initSMSSDK() {
        // Clearing every SMSSDK handler first leaves this fragment's handler as the only receiver,
        // including handlers registered by other screens.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Events other than code submission and code request are ignored.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    onVerifyComplete(result, data);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    onGetVerifyCode(result, data);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Leaving the screen drops its SMS callbacks, so none reaches the destroyed fragment.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    /*获取短信*/
    private void onGetVerifyCode(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            L.i("***************获取验证码成功");
        } else {
            FragmentActivity fragmentActivity = getActivity();
            // getActivity is null once the fragment is detached, so the view reset is skipped
            // then; otherwise state 1 re-enables phone entry and the send button on the UI thread.
            if (fragmentActivity != null) {
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exchangeViewState(1);
                    }
                });
            }
            L.e("***************获取验证码失败");
            ((Throwable) data).printStackTrace();
            try {
                String des = new JSONObject(TextUtils.isEmpty(((Throwable) data).getMessage()) ? "{}" : ((Throwable) data).getMessage()).optString("detail");
                if (!TextUtils.isEmpty(des)) {
                    J2WToast.show(des);
                    return;
                }
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
            }
            J2WToast.show(J2WHelper.getInstance().getString(R.string.smssdk_network_error));
        }
    }

    /*验证码验证*/
    private void onVerifyComplete(int result, Object data) {
        // When both flags are set the SMS result is not looked at, so binding proceeds even for a
        // wrong code.
        if (AppConfig.getInstance().notCheckVerify && J2WHelper.getInstance().isLogOpen()) {

            // The trimmed password is hashed with MD5 before it goes to the presenter.
            String password1 = et_new_password.getText().toString().trim();
            //密码md5加密
            String md5Password1 = MD5Util.getMd5Code(password1);
            //请求绑定手机号
            getPresenter().requestBindPhone(mPhone, UserConfig.getInstance().userId, md5Password1);
            return;
        }

        if (result == SMSSDK.RESULT_COMPLETE) {
            String password2 = et_new_password.getText().toString().trim();
            //密码md5加密
            String md5Password2 = MD5Util.getMd5Code(password2);
            //请求绑定手机号
            getPresenter().requestBindPhone(mPhone, UserConfig.getInstance().userId, md5Password2);
        } else {
            // A rejected code closes the loading dialog opened on submit; the success path leaves
            // closing it to the presenter.
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                fragmentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingClose();
                    }
                });
            }
            L.e("***************** 验证码不正确");
            J2WToast.show(J2WHelper.getInstance().getString(R.string.smssdk_virificaition_code_wrong));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
                executeLockClick();
                break;
            // An empty number and a number StringUtil rejects each show their own toast. A valid
            // one is stored, requested with the +86 prefix, and the phone field and send button
            // stay disabled until the countdown ends or the request fails.
            case R.id.tv_sendcode:
                String phone = et_phonenum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    J2WToast.show(getString(R.string.oauth_phone_null));
                } else {
                    if (!StringUtil.isPhoneNumber(phone)) {
                        J2WToast.show(getString(R.string.oauth_phone_error));
                    } else {
                        //开始发送验证码
                        mPhone = phone;
                        SMSSDK.getVerificationCode("+86", phone, osmHandler);
                        exchangeViewState(2);
                    }
                }
                break;
            case R.id.tv_submit:
                String code = et_code.getText().toString().trim();
                String password = et_new_password.getText().toString().trim();

                // Checks run in order on trimmed text: code, then password, then a length of 6 to
                // 20 inclusive, so a 5-character password is rejected and a 20-character one
                // accepted.
                if (TextUtils.isEmpty(code)) {
                    J2WToast.show(getString(R.string.smssdk_write_identify_code));
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    J2WToast.show(getString(R.string.please_input_new_password));
                    return;

                } else if (password.length() < 6 || password.length() > 20) {
                    J2WToast.show(getString(R.string.password_length_not_match));
                    return;
                }
                //验证短信验证码
                loading(true);
                // The code is checked against mPhone, and the outcome arrives through the
                // registered handler as EVENT_SUBMIT_VERIFICATION_CODE.
                SMSSDK.submitVerificationCode("+86", mPhone, code);
                break;
        }
    }

    /**
     * The current state is read from the icon by comparing its constant state with a fresh lock
     * drawable. Lock switches to unlock and plain text, anything else to lock and masked text, and
     * the cursor is moved back to the end after each swap.
     */
    private void executeLockClick() {
        Drawable checkDrawable = getResources().getDrawable(R.mipmap.icon_lock);
        if (checkDrawable != null && iv_lock.getDrawable().getConstantState().equals(checkDrawable.getConstantState())) {
            iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlock));
            et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_new_password.setSelection(et_new_password.length());
        } else {
            iv_lock.setImageDrawable(getResources().getDrawable(R.mipmap.icon_lock));
            et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_new_password.setSelection(et_new_password.length());
        }
    }


    /*界面状态*/
    private void exchangeViewState(int state) {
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

    /*根据发送状态更新ui*/
    private OnSendMessageHandler osmHandler = new OnSendMessageHandler() {
        @Override
        public boolean onSendMessage(String country, String phone) {
            // Starts a 60-second countdown in the presenter, which reports each remaining count
            // through updateCountDown.
            getPresenter().applyCountDown(60);
            return false;
        }
    };


    @Override
    public void updateCountDown(int count) {
        // At zero the button reads "send again" and state 1 unlocks phone entry; any other count
        // is shown as the remaining seconds.
        if (count == 0) {
            tv_sendcode.setText(getString(R.string.send_verify_again));
            exchangeViewState(1);
        } else {
            tv_sendcode.setText(getString(R.string.count_down, String.valueOf(count)));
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
        // All three fields are re-read whichever one changed, and submit is enabled only when none
        // is empty after trimming; until the first edit, submit keeps its layout state.
        String phone = et_phonenum.getText().toString().trim();
        String psw = et_new_password.getText().toString().trim();
        String code = et_code.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw) || TextUtils.isEmpty(code)) {
            exchangeViewState(4);
        } else {
            exchangeViewState(3);
        }
    }
}
