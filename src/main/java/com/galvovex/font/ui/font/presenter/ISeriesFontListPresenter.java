/*
 * Declares paged loading of the series font list, plus redrawing that list from cached data.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ISeriesFontListPresenter extends ITypefacePresenter {

    /**
     * 请求系列字体列表数据
     *
     * @param loadMore 是否为滚动刷新
     */
    void requestSeriesFontData(boolean loadMore);

    void updateUiByCacheData();
}
