/*
 * Operations the phone binding screen calls: a countdown and a request that binds a phone using a
 * password.
 */
package com.galvovex.font.ui.account.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IPhoneBindPresenter extends ITypefacePresenter {


    void applyCountDown(int totalCount);

    void requestBindPhone(String mPhone, String thirdUserId, String password);
}
