/*
 * Operations for setting a third-party user's password, following the same SMS code request,
 * countdown and submit steps.
 */
package com.galvovex.font.ui.account.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ISetThirdUserPasswordPresenter extends ITypefacePresenter {


    void getVerifyCode(String phone);

    void applyCountDown(int totalCount);

    void initSMSSDK();

    void submitVerifyCode(String mPhone, String code, String password);

}
