/*
 * Resets a forgotten password through SMS verification. getVerifyCode asks the SMS SDK for a code
 * and starts a 60-step countdown. submitVerifyCode stores the phone and new password, then submits
 * the code. The SDK handler installed by initSMSSDK routes both results back here, and a passed
 * check leads to requestChangePassword, which sends phone and password over HTTP and on success
 * opens UserAccountActivity with the phone. initSMSSDK must run first or no result arrives, and
 * isGetVerifyIng is shared by the SDK callback and the countdown thread.
 */
package com.galvovex.font.ui.account.presenter;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.UserAccountActivity;
import com.galvovex.font.ui.account.fragment.IGetBackPasswordFragment;
import com.galvovex.font.ui.account.model.ModelUserAccountCommonReq;
import com.galvovex.font.ui.account.model.UserAccountConstants;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;

import j2w.team.common.log.L;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPasswordPresenter extends TypefacePresenter<IGetBackPasswordFragment> implements IGetbackPasswordPresenter {


    /**
     * Set when a code is requested and cleared only when the SDK reports that the request failed;
     * once false, the countdown shows 0 and stops.
     */
    private boolean isGetVerifyIng;


    /**
     * Kept because the SDK's verification event carries neither the phone nor the new password
     * that requestChangePassword needs.
     */
    private String mPhone;
    private String mNewPassword;

    private OnSendMessageHandler osmHandler = new OnSendMessageHandler() {

        public boolean onSendMessage(String phone, String country) {
            return false;
        }
    };

    @Override
    public void initSMSSDK() {
        // Removing every handler first leaves this presenter's handler as the only receiver until
        // another presenter re-registers.
        SMSSDK.unregisterAllEventHandler();
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                switch (event) {
                    case 2: // verification code requested
                        onGetVerifyCode(result, data);
                        break;
                    case 3: // verification code submitted
                        onVerifyComplete(result, data);
                        break;
                }
            }
        });
    }


    private void onGetVerifyCode(int result, Object data) {
        if (result == -1) {
            isGetVerifyIng = true;
            J2WToast.show(getString(R.string.send_verify_code_success));
            L.i("***************获取验证码成功");
        } else {
            L.e("***************获取验证码失败");
            isGetVerifyIng = false;
            // The failure data is cast to Throwable and its message parsed as JSON. A non-empty
            // detail field is toasted as is. An empty message becomes {}, and that case or
            // non-JSON text ends in the generic network error toast.
            Throwable throwable = (Throwable) data;
            throwable.printStackTrace();
            try {
                JSONObject object = new JSONObject(TextUtils.isEmpty(throwable.getMessage()) ? "{}" : throwable.getMessage());
                String des = object.optString("detail");
                if (!TextUtils.isEmpty(des)) {
                    J2WToast.show(des);
                    return;
                }
            } catch (JSONException e) {
                SMSLog.getInstance().w(e);
            }
            J2WToast.show(getString(R.string.smssdk_network_error));
        }
    }

    private void onVerifyComplete(int result, Object data) {
        if (AppConfig.getInstance().notCheckVerify && J2WHelper.getInstance().isLogOpen()) {
            J2WToast.show("跳过验证");
            requestChangePassword();
        } else if (result == -1) {
            //验证码验证成功
            requestChangePassword();
        } else {
            // Only this branch closes loading here; on the other paths requestChangePassword
            // closes it after its HTTP call.
            getView().loadingClose();
            J2WToast.show(getString(R.string.smssdk_virificaition_code_wrong));
        }
    }

    @Override
    public void applyCountDown(final int totalCount) {
        J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Holding the presenter lock queues a new countdown behind a running one.
                synchronized (GetBackPasswordPresenter.this) {
                    for (int i = totalCount; i >= 0; i--) {
                        if (!isCallBack()) {
                            return;
                        }
                        // After a failed code request the view is set to 0 and the loop ends,
                        // instead of counting on.
                        if (!isGetVerifyIng) {
                            getView().updateCountDown(0);
                            return;
                        }
                        getView().updateCountDown(i);
                        SystemClock.sleep(1000);
                    }
                }
            }
        });
    }

    @Override
    public void getVerifyCode(String phone) {
        // The flag is set before the countdown starts; otherwise its first check could see false
        // and end the loop at once.
        isGetVerifyIng = true;
        getView().exchangeViewState(2);
        applyCountDown(60);
        // The country code is fixed at +86; the result comes back later through the handler from
        // initSMSSDK.
        SMSSDK.getVerificationCode("+86", phone, osmHandler);
    }


    @Override
    public void submitVerifyCode(String phone, String code, String password) {
        getView().loading();
        this.mPhone = phone;
        this.mNewPassword = password;
        SMSSDK.submitVerificationCode("+86", phone, code);
    }

    private void requestChangePassword() {
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mNewPassword)) {
            J2WToast.show(getString(R.string.phone_and_password_cannot_empty));
            return;
        }

        UserAccountHttp userAccountHttp = J2WHelper.initRestAdapter().create(UserAccountHttp.class);
        ModelUserAccountCommonReq req = new ModelUserAccountCommonReq();
        req.mobileNumber = mPhone;
        req.password = mNewPassword;
        BaseModel model = userAccountHttp.getBackPassword(req);
        getView().loadingClose();
        if (isSuccess(model)) {
            J2WToast.show(getString(R.string.get_back_password_success));
            Bundle bundle = new Bundle();
            bundle.putString(UserAccountConstants.BUNDLE_KEY_PHONE, mPhone);
            J2WHelper.intentTo(UserAccountActivity.class, bundle);
        } else {
            if (model != null) {
                J2WToast.show(model.msg);
            }
        }
    }
}
