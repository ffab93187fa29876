/*
 * View contract with one callback that pushes a verification-code countdown value to the screen.
 */
package com.galvovex.font.ui.account.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface IChangePhoneBindFragment extends J2WIViewFragment {
    /**
     * 更新倒计时
     */
    void updateCountDown(int countDown);
}
