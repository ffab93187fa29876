/*
 * Binds a phone number to the account. A background countdown updates the view each second, and
 * requestBindPhone sends phone and password in a blocking HTTP call. On success the stored phone
 * is updated and an OnPhoneBindChangeEvent is posted before the screen finishes.
 */
package com.galvovex.font.ui.account.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.fragment.IPhoneBindFragment;
import com.galvovex.font.ui.account.model.ModelUserAccountCommonReq;
import com.galvovex.font.ui.common.event.UserAccountEvent;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class PhoneBindPresenter extends TypefacePresenter<IPhoneBindFragment> implements IPhoneBindPresenter {

    @Override
    @Background(BackgroundType.WORK)
    public void applyCountDown(int totalCount) {
        // The presenter lock makes overlapping countdowns run one after another.
        synchronized (PhoneBindPresenter.this) {
            // With totalCount 60 the view receives 61 values, 60 down to 0, one per second.
            for (int i = totalCount; i >= 0; i--) {
                if (!isCallBack()) {
                    return;
                }
                getView().updateCountDown(i);
                SystemClock.sleep(1000);
            }
        }
    }

    @Override
    @Background
    public void requestBindPhone(String mPhone, String userId, String password) {
        L.i("mPhone:" + mPhone + "   userId:" + userId);
        // All three must be non-empty; otherwise the toast is shown and no request is sent.
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)) {
            J2WToast.show(getString(R.string.phone_and_password_cannot_empty));
            return;
        }

        UserAccountHttp userAccountHttp = J2WHelper.getInstance().getRestAdapter().create(UserAccountHttp.class);
        ModelUserAccountCommonReq req = new ModelUserAccountCommonReq();
        req.mobileNumber = mPhone;
        req.password = password;
        BaseModel model = userAccountHttp.doBindPhone(req);

        // Loading closes after the call in every case; a null model gets no toast.
        getView().loadingClose();

        if (isSuccess(model)) {
            UserConfig.getInstance().updateUserPhone(mPhone);
            J2WHelper.eventPost(new UserAccountEvent.OnPhoneBindChangeEvent(mPhone));
            getView().activityFinish();
            J2WToast.show(model.msg);
        } else if (model != null) {
            J2WToast.show(model.msg);
        }
    }
}
