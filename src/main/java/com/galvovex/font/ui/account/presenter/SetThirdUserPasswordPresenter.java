/*
 * Drives resetting a password by SMS verification through SMSSDK for the bound view. initSMSSDK
 * must run first: it installs the single event handler that routes SMSSDK results into
 * onGetVerifyCode and onVerifyComplete. getVerifyCode marks a request in flight, starts a
 * 60-second countdown on a worker thread and asks for a code. A failed request clears
 * isGetVerifyIng, which stops the countdown. submitVerifyCode keeps the phone and password so that
 * a successful check can validate them in requestChangePassword.
 */
package com.galvovex.font.ui.account.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.fragment.ISetThirdUserPasswordFragment;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;

import j2w.team.common.log.L;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SetThirdUserPasswordPresenter extends TypefacePresenter<ISetThirdUserPasswordFragment> implements ISetThirdUserPasswordPresenter {

    /**
     * True from the moment a code is requested until a failed request reply arrives; the countdown
     * loop polls it and ends early once it turns false.
     */
    private boolean isGetVerifyIng;
    /**
     * Stored by submitVerifyCode because the verify result arrives later in a callback that
     * carries neither the phone nor the password.
     */
    private String mPhone, mNewPassword;

    @Override
    public void initSMSSDK() {
        // Clearing all handlers first means repeated calls leave only this one registered, so each
        // result is handled once.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int i, int i1, Object o) {
                // i is the event type, i1 the result code and o the data; other event types are
                // ignored.
                if (i == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    onVerifyComplete(i1, o);
                } else if (i == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    onGetVerifyCode(i1, o);
                }
            }
        });
    }

    /**
     * Passed with each code request; it returns false for every country and phone.
     */
    private OnSendMessageHandler osmHandler = new OnSendMessageHandler() {
        @Override
        public boolean onSendMessage(String country, String phone) {
            return false;
        }
    };

    /**
     * 获取验证码回调
     */
    private void onGetVerifyCode(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {// 请求成功
            isGetVerifyIng = true;
            L.i("***************获取验证码成功");
        } else {// 如果失败
            L.e("***************获取验证码失败");
            isGetVerifyIng = false;
            // On failure the data is treated as a Throwable whose message may hold a JSON error
            // body.
            Throwable throwableObject = (Throwable) data;
            throwableObject.printStackTrace();
            try {
                // An empty message becomes "{}", so optString yields an empty detail and the
                // generic network toast below is shown; a non-JSON message throws JSONException,
                // is logged and ends the same way.
                JSONObject object = new JSONObject(TextUtils.isEmpty(throwableObject.getMessage()) ? "{}" : throwableObject.getMessage());
                String des = object.optString("detail");// 错误描述
                if (!TextUtils.isEmpty(des)) {
                    // Returning here keeps the server's own description from being followed by the
                    // generic toast.
                    J2WToast.show(des);
                    return;
                }
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
            }
            J2WToast.show(getString(R.string.smssdk_network_error));
        }
    }

    /**
     * 验证结果回调
     */
    private void onVerifyComplete(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {// 请求成功
            // Uses mPhone and mNewPassword, which submitVerifyCode saved before the code was sent.
            requestChangePassword();
        } else {// 验证码不正确
            L.e("***************** 验证码不正确");
            J2WToast.show(getString(R.string.smssdk_virificaition_code_wrong));
        }
    }

    @Override
    public void applyCountDown(final int totalCount) {
        // The countdown runs on a worker thread so the one-second sleeps don't block the caller.
        J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Locking on the presenter makes a second countdown wait until the running one
                // ends, rather than interleave updates.
                synchronized (SetThirdUserPasswordPresenter.this) {
                    int count = totalCount;
                    // Counts totalCount down to 0 inclusive, one update per second: 60 gives 61
                    // updates, 60 through 0, over about a minute. It also stops when isCallBack()
                    // returns false.
                    while (count >= 0 && isCallBack()) {
                        if (!isGetVerifyIng) {
                            // A failed request shows 0 at once instead of finishing the count.
                            getView().updateCountDown(0);
                            break;
                        }
                        getView().updateCountDown(count);
                        count--;
                        SystemClock.sleep(1000);
                    }
                }
            }
        });
    }

    @Override
    public void getVerifyCode(String phone) {
        // Set before the countdown starts so that its first check doesn't end it immediately.
        isGetVerifyIng = true;
        getView().exchangeViewState(2);
        applyCountDown(60);
        // Uses the fixed country code +86; the result comes back through the handler registered in
        // initSMSSDK.
        SMSSDK.getVerificationCode("+86", phone, osmHandler);
    }

    @Override
    public void submitVerifyCode(String phone, String verifyCode, String password) {
        mPhone = phone;
        mNewPassword = password;
        SMSSDK.submitVerificationCode("+86", phone, verifyCode);
    }

    private void requestChangePassword() {
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mNewPassword)) {
            J2WToast.show(getString(R.string.phone_and_password_cannot_empty));
            return;
        }
        // Accepted lengths are 6 to 20 inclusive: a 5-character password is rejected, a
        // 20-character one passes.
        if (mNewPassword.length() < 6 || mNewPassword.length() > 20) {
            J2WToast.show(getString(R.string.password_length_not_match));
            return;
        }
        // TODO: 具体修改密码逻辑
        J2WToast.show("还没接口呢。。。");
    }
}
