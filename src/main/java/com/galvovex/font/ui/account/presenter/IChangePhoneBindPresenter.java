/*
 * Operations the phone rebinding screen calls: a countdown and the change-number request.
 */
package com.galvovex.font.ui.account.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IChangePhoneBindPresenter extends ITypefacePresenter{


    void applyCountDown(int totalCount);

    void requestChangePhoneNum(String mPhone, String password);
}
