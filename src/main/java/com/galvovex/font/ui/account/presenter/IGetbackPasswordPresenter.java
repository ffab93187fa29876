/*
 * Operations the password recovery screen calls, from SMS setup through code request, countdown
 * and submission.
 */
package com.galvovex.font.ui.account.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IGetbackPasswordPresenter extends ITypefacePresenter{

    void initSMSSDK();

    void applyCountDown(int totalCount);

    void getVerifyCode(String phone);

    void submitVerifyCode(String phone, String code, String password);

}
