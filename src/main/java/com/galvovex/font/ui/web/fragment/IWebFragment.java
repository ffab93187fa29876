/*
 * Lets the presenter hand the view a page title, address and state.
 */
package com.galvovex.font.ui.web.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface IWebFragment extends J2WIViewFragment {

    public void showWeb(String title, String url, int state);


}
