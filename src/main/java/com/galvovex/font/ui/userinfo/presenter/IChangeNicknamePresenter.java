/*
 * Contract the nickname fragment uses to submit a new nickname.
 */
package com.galvovex.font.ui.userinfo.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IChangeNicknamePresenter extends ITypefacePresenter {
    void requestChangeNick(String nick);
}
