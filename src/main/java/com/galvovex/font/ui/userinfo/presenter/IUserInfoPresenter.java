/*
 * Presenter contract for the user info activity; adds nothing to ITypefacePresenter.
 */
package com.galvovex.font.ui.userinfo.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IUserInfoPresenter extends ITypefacePresenter {
}
