/*
 * Splash presenter contract, adding photo pre-reading to the base presenter.
 */
package com.galvovex.font.ui.splash.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ISplashPresenter extends ITypefacePresenter {

    /**
     * 预读取本地图片，采用MD5算法来标识图片是否重复
     */
    void preReadLocalPhoto();
}
