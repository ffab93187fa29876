/*
 * Login activity presenter with no members of its own; its behavior comes from TypefacePresenter.
 */
package com.galvovex.font.ui.login.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.login.ILoginActivity;

public class LoginPresenter extends TypefacePresenter<ILoginActivity> implements ILoginPresenter {
}
