/*
 * Contract for the ranking presenter: a network load that refreshes or appends, and a cache-only
 * load.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

/**
 * 榜单Presenter
 */
public interface IFontRankPresenter extends ITypefacePresenter{
    public void requestFontRankData(boolean isAdd);

    public void updateUiByCacheData();
}
