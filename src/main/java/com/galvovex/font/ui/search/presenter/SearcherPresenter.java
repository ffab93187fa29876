package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.search.ISearcherActivity;
import com.galvovex.font.ui.search.model.ModelSearchHistory;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.ArrayList;

/**
 * 搜索界面：保存搜索记录到 SearchDefaultPresenter 读取的同一缓存文件
 */
public class SearcherPresenter extends TypefacePresenter<ISearcherActivity> implements ISearcherPresenter {

    /**
     * The newest query goes first; a query searched again moves to the front instead of repeating.
     * Synchronized so that quick searches on one screen do not overwrite each other's save.
     */
    @Background(BackgroundType.WORK)
    @Override
    public synchronized void saveToSearchHistory(String searchKey) {
        CacheUtils<ModelSearchHistory> cacheUtils = new CacheUtils<>();
        ModelSearchHistory modelSearchHistory = cacheUtils.getObjectFromFile(HomeConstants.CACHE_SEARCH_HISTORY, ModelSearchHistory.class);
        // A missing cache, or one without a list, starts an empty history.
        if (modelSearchHistory == null) {
            modelSearchHistory = new ModelSearchHistory();
        }
        if (modelSearchHistory.searchHistory == null) {
            modelSearchHistory.searchHistory = new ArrayList<>();
        }
        // remove drops the first equal entry. Since every save removes before it adds, each query
        // appears once. Example: ["a","b","c"] saving "b" gives ["b","a","c"].
        modelSearchHistory.searchHistory.remove(searchKey);
        modelSearchHistory.searchHistory.add(0, searchKey);
        cacheUtils.saveObject2File(modelSearchHistory, HomeConstants.CACHE_SEARCH_HISTORY);
    }

    /**
     * The search screen offers no filter, so there is nothing to request.
     */
    @Override
    public void requestSearchFilter() {
    }
}
