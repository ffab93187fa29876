/*
 * Loads and clears the search history kept in a cache file named cache_search_history, and hands
 * the result to the fragment's updateUI. Both public methods carry the WORK background type.
 * Reading goes through getSearchHistoryFromFile, while clearing overwrites the file with an empty
 * history instead of deleting it, so a later read still finds a file.
 */
package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.search.fragment.ISearchDefaultFragment;
import com.galvovex.font.ui.search.model.ModelSearchHistory;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

/**
 * 搜索界面默认展示界面的数据接口｜历史记录
 */
public class SearchDefaultPresenter extends TypefacePresenter<ISearchDefaultFragment> implements ISearchDefaultPresenter {

    @Background(BackgroundType.WORK)
    @Override
    public void requestSearchHistory() {
        ModelSearchHistory modelSearchHistory = getSearchHistoryFromFile();
        getView().updateUI(modelSearchHistory);
    }

    @Background(BackgroundType.WORK)
    @Override
    public void cleanSearchHistory() {
        ModelSearchHistory modelSearchHistory = new ModelSearchHistory();
        new CacheUtils<ModelSearchHistory>().saveObject2File(modelSearchHistory, "cache_search_history");
        // Passes null instead of the empty model just saved, so the view must treat null as having
        // no history.
        getView().updateUI(null);
    }


    private ModelSearchHistory getSearchHistoryFromFile() {
        return (ModelSearchHistory) new CacheUtils<ModelSearchHistory>().getObjectFromFile("cache_search_history", ModelSearchHistory.class);
    }

}
