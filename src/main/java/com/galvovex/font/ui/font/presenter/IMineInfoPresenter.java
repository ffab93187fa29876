/*
 * Declares the single request the mine-info view makes of its presenter.
 */
package com.galvovex.font.ui.font.presenter;

import j2w.team.mvp.presenter.J2WIPresenter;

public interface IMineInfoPresenter extends J2WIPresenter {
    /**
     * 获取本地字体
     */
    void getLocalFontData();

}
