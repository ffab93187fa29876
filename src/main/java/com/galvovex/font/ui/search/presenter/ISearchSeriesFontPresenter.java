/*
 * Contract for a series-font search that either starts again from the first page or appends the
 * next page.
 */
package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;

public interface ISearchSeriesFontPresenter extends ITypefacePresenter {

    void requestSearchData(boolean isLoadMore, ModelSeriesFontReq reqModel);

}
