/*
 * Contract for loading and clearing the stored search history, implemented by the default search
 * presenter.
 */
package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ISearchDefaultPresenter extends ITypefacePresenter {

    /**
     * 请求历史搜索记录
     */
    void requestSearchHistory();

    /**
     * 清空历史记录
     */
    void cleanSearchHistory();

}
