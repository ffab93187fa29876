/*
 * Contract for refreshing the user's phone number and launching the camera.
 */
package com.galvovex.font.ui.userinfo.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IUserInfoFragmentPresenter extends ITypefacePresenter {

    void doUserPhoneNum(String userId);

    // 打开相机
    void requestOpenCamera();
}
