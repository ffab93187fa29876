package com.galvovex.font.ui.login.fragment;

import com.galvovex.font.ui.login.model.ModelUserLogin;

import j2w.team.mvp.fragment.J2WIViewFragment;

/**
 * View contract for the login fragment, called back during third-party login.
 */
public interface ILoginFragment extends J2WIViewFragment {

    /**
     * 第三方登录
     *
     * @param userId
     * @param unionId
     * @param wechatName
     * @param userIcon
     * @param accessToken
     * @param userType
     */
    void thirdLogin(String userId, String unionId, String wechatName, String userIcon, String accessToken, int userType);

    /**
     * 获取字体
     *
     * @param userId
     * @param unionId
     * @param wechatName
     * @param userIcon
     * @param accessToken
     * @param userType
     * @param modelLogin
     */
    void getFonts(String userId, String unionId, String wechatName, String userIcon, String accessToken, int userType, ModelUserLogin modelLogin);
}
