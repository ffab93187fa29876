package com.galvovex.font.ui.account.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

/**
 * Description: 第三方登录填写手机号和验证码绑定手机号
 */
public interface IPhoneBindFragment extends J2WIViewFragment {
    /**
     * 更新倒计时
     */
    void updateCountDown(int countDown);
}
