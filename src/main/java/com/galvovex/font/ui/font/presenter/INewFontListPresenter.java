/*
 * Declares paged loading of the new-font list, plus redrawing the list from cached data.
 */
package com.galvovex.font.ui.font.presenter;

import j2w.team.mvp.presenter.J2WIPresenter;

public interface INewFontListPresenter extends J2WIPresenter {

    /**
     * @param loadMore 是否为滚动刷新
     */
    void requestNewProductData(boolean loadMore);

    void updateUiByCacheData();
}
