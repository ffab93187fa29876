package com.galvovex.font.ui.account.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

/**
 * Description: 注册的View接口
 */
public interface IRegisterFragment extends J2WIViewFragment {

    /**
     * 更新验证码倒计时
     */
    void updateCountDown(int secondFuture);

    /**
     * 验证码校验成功
     */
    void onCheckVerifyCodeSuccess();

    /**
     * 更换view的状态
     */
    void exchangeViewState(int type);

    /**
     * 此手机号已注册
     */
    void showPhoneHasLoginedDialog();
}
