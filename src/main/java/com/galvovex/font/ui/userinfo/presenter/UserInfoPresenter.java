/*
 * Presenter for the user info activity; it adds no behavior of its own to TypefacePresenter.
 */
package com.galvovex.font.ui.userinfo.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.userinfo.IUserInfoActiviy;

public class UserInfoPresenter extends TypefacePresenter<IUserInfoActiviy> implements IUserInfoPresenter {
}
