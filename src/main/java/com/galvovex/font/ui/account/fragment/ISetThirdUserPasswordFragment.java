package com.galvovex.font.ui.account.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

/**
 * Description: 设置密码的view接口
 */
public interface ISetThirdUserPasswordFragment extends J2WIViewFragment {
    /**
     * 更新验证码倒计时
     */
    void updateCountDown(int secondFuture);

    /**
     * 更改view的状态
     */
    void exchangeViewState(int type);
}
