/*
 * Registers a new user in two stages. First the SMS SDK sends a code (getVerifyCode, with a
 * 60-step countdown on a worker thread) and then checks the code the user enters (submitVerify).
 * The handler installed by initSMSSDK routes both results back, and a passed check calls the
 * view's onCheckVerifyCodeSuccess. Next, requestRegisterUser sends phone and password in a
 * blocking HTTP call; on success it replaces the stored user, posts a LoginEvent and pops every
 * activity but HomeActivity. initSMSSDK must run before the SDK calls, and isGetVerifyIng is
 * shared by the SDK callback and the countdown thread.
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
import com.galvovex.font.ui.account.fragment.IRegisterFragment;
import com.galvovex.font.ui.account.model.ModelUserAccountCommonReq;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.login.model.ModelUserLogin;

import j2w.team.common.log.L;
import j2w.team.modules.appconfig.PropertyCallback;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends TypefacePresenter<IRegisterFragment> implements IRegisterPresenter {

    /**
     * Cleared only when a code request fails; the countdown reads it each second and stops at 0
     * once it is false.
     */
    boolean isGetVerifyIng;
    /**
     * Passed with each code request; its onSendMessage always returns false.
     */
    OnSendMessageHandler osmHandler = new OnSendMessageHandler() {

        public boolean onSendMessage(String phone, String country) {
            return false;
        }
    };

    @Override
    public void initSMSSDK() {
        // Unregistering every handler first leaves this one as the sole receiver until another
        // presenter registers again.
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

    @Override
    public void submitVerify(String phoneNumber, String code) {
        // The checks run in order, phone format first and then a non-empty code; each failure
        // shows a toast and sends nothing to the SDK.
        if (!StringUtil.isPhoneNumber(phoneNumber)) {
            J2WToast.show(getString(R.string.oauth_phone_error));
            return;
        }

        if (TextUtils.isEmpty(code)) {
            J2WToast.show(getString(R.string.please_input_verify_code));
            return;
        }
        // Loading stays open until onVerifyComplete, which closes it on every outcome.
        getView().loading(true);
        SMSSDK.submitVerificationCode("+86", phoneNumber, code);
    }

    @Override
    public void getVerifyCode(String phoneNumber) {
        // Setting the flag before the countdown keeps its first check from ending the loop right
        // away.
        isGetVerifyIng = true;
        getView().exchangeViewState(2);

        applyCountDown(60);

        SMSSDK.getVerificationCode("+86", phoneNumber, osmHandler);
    }

    @Override
    public void applyCountDown(final int totalCount) {
        J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (RegisterPresenter.this) {
                    // totalCount 60 yields 60, 59, ... 0, one per second, unless the view stops
                    // taking callbacks or the code request fails first.
                    for (int i = totalCount; i >= 0; i--) {
                        if (!isCallBack()) {
                            return;
                        }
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

    private void onGetVerifyCode(int result, Object data) {
        if (result == -1) {
            isGetVerifyIng = true;
            J2WToast.show(getString(R.string.send_verify_code_success));
            L.i("***************获取验证码成功");
        } else {
            L.e("***************获取验证码失败");
            isGetVerifyIng = false;
            // The failure data is cast to Throwable and its message parsed as JSON. A non-empty
            // detail field is toasted directly. An empty message becomes {}, and that case or
            // unparsable text ends in the generic network error toast.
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
        // Closing loading before branching covers success and failure alike.
        getView().loadingClose();
        if (AppConfig.getInstance().notCheckVerify && J2WHelper.getInstance().isLogOpen()) {
            J2WToast.show("跳过验证");
            getView().onCheckVerifyCodeSuccess();
        } else if (result == -1) {
            //验证码验证成功
            getView().onCheckVerifyCodeSuccess();
        } else {
            J2WToast.show(getString(R.string.smssdk_virificaition_code_wrong));
        }
    }

    @Override
    @Background
    public void requestRegisterUser(String phoneNumber, String password, Bundle bundle) {
        getView().loading(true);

        // Defaults to -1 when the Bundle has no code key; that value goes into both the success
        // and the failure event.
        final int requestCode = bundle.getInt("code", -1);

        UserAccountHttp userAccountHttp = J2WHelper.getInstance().getRestAdapter().create(UserAccountHttp.class);

        ModelUserAccountCommonReq req = new ModelUserAccountCommonReq();
        req.mobileNumber = phoneNumber;
        req.password = password;
        final ModelUserLogin result = userAccountHttp.registerUser(req);

        getView().loadingClose();
        // A usable result needs success plus a responseData with a non-empty userId.
        if (isSuccess(result) && result.responseData != null && !TextUtils.isEmpty(result.responseData.userId)) {
            // Old user data is cleared before the new id is saved. The user info, the success
            // event and the popping of activities all wait for that save's onSuccess callback.
            UserConfig.getInstance().logout();
            AppConfig.getInstance().updateCurrentUserId(result.responseData.userId, new PropertyCallback() {
                @Override
                public void onSuccess() {
                    UserConfig.getInstance().updateUserInfo(result.responseData);
                    J2WToast.show(result.msg);
                    J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_SUCCESS, requestCode));
                    // Keeps HomeActivity and pops all other activities once the new user is
                    // stored.
                    J2WHelper.getScreenHelper().popAllActivityExceptMain(HomeActivity.class);
                }
            });
        } else if (result != null && "105".equals(result.code)) {
            // Reached when the result code equals "105". That check comes before the general
            // failure branch, so it opens the view's dialog with no toast and no failure event.
            getView().showPhoneHasLoginedDialog();
        } else if(result != null){
            J2WToast.show(result.msg);
            J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL, requestCode));
        }
    }
}
