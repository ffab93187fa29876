/*
 * Contract for the home tab presenter: header load, list load with refresh or append, cache load
 * and an app update check.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

/**
 * 首页Preseneter
 */
public interface IMainPresenter extends ITypefacePresenter {

    public void requestHomeHeaderData();

    public void requestHomeListData(boolean isAdd);

    public void updateUiByCacheData();

    public void checkUpdate();
}
