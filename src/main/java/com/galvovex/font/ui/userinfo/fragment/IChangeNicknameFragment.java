/*
 * Declares the view callback the nickname presenter uses to close the screen.
 */
package com.galvovex.font.ui.userinfo.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface IChangeNicknameFragment extends J2WIViewFragment {
    void requestBackPress();

}
