/*
 * Operations the registration screen calls: SMS setup, code request, countdown, code verification
 * and the final registration request.
 */
package com.galvovex.font.ui.account.presenter;

import android.os.Bundle;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IRegisterPresenter extends ITypefacePresenter {


    void submitVerify(String phoneNumber, String code);

    void initSMSSDK();

    void applyCountDown(int second);

    void getVerifyCode(String phoneNumber);

    void requestRegisterUser(String phoneNumber, String password, Bundle bundleExtra);

}
