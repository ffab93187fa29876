/*
 * Contract for recording a search key into history, marked @Background for the framework's thread
 * pool, and for requesting the filter list.
 */
package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

import j2w.team.modules.threadpool.Background;

public interface ISearcherPresenter extends ITypefacePresenter {

    @Background
    void saveToSearchHistory(String searchKey);

    /**
     * 请求筛选列表
     */
    void requestSearchFilter();

}
