/*
 * Logs a user in with phone and password through a blocking HTTP call, then reports the outcome as
 * a LoginEvent tagged with the request code from the caller's Bundle. On success the old user data
 * is cleared first and the new user id is saved. Only inside that save's callback are the user
 * info stored and the success event posted.
 */
package com.galvovex.font.ui.account.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.galvovex.font.ui.account.model.ModelUserAccountCommonReq;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.login.model.ModelUserLogin;

import j2w.team.modules.appconfig.PropertyCallback;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WIViewFragment;
import j2w.team.mvp.presenter.J2WHelper;

public class LoginByPasswordPresenter extends TypefacePresenter<J2WIViewFragment> implements ILoginByPasswordPresenter{


    @Override
    @Background
    public void requestLogin(String phone, String password, Bundle bundle) {
        getView().loading();
        // Bundle.getInt gives 0 when there is no code key; the value is passed unchanged into both
        // the success and the failure event.
        final int requestCode = bundle.getInt("code");
        UserAccountHttp userAccountHttp = J2WHelper.getInstance().getRestAdapter().create(UserAccountHttp.class);
        ModelUserAccountCommonReq req = new ModelUserAccountCommonReq();
        req.mobileNumber = phone;
        req.password = password;

        final ModelUserLogin result = userAccountHttp.doLogin(req);

        getView().loadingClose();

        // All three conditions must hold: a successful model, non-null responseData and a
        // non-empty userId. A null result skips both branches and posts no event.
        if (isSuccess(result) && result.responseData != null && !TextUtils.isEmpty(result.responseData.userId)) {
            UserConfig.getInstance().logout();
            AppConfig.getInstance().updateCurrentUserId(result.responseData.userId, new PropertyCallback() {
                @Override
                public void onSuccess() {
                    UserConfig.getInstance().updateUserInfo(result.responseData);
                    J2WToast.show(result.msg);
                    J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_SUCCESS, requestCode));
                }
            });
        } else if (result != null) {
            J2WToast.show(result.msg);
            J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL, requestCode));
        }
    }
}
