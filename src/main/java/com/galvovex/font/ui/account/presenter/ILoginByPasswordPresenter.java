/*
 * Single operation for logging in with phone and password, plus a Bundle that carries the caller's
 * request code.
 */
package com.galvovex.font.ui.account.presenter;

import android.os.Bundle;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ILoginByPasswordPresenter extends ITypefacePresenter{

    void requestLogin(String phone, String password, Bundle bundle);

}
