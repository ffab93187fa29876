/*
 * Presenter contract for the login activity, adding nothing beyond ITypefacePresenter.
 */
package com.galvovex.font.ui.login.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ILoginPresenter extends ITypefacePresenter {
}
