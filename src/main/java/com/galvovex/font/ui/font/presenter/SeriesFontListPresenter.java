/*
 * Loads the series font list page by page on a background thread for a series-list view. A refresh
 * requests page 0, replaces the view's data, and saves the response under
 * "cache_name_seriesfontlist". Load more appends the next page to the view. updateUiByCacheData
 * redraws the view from that saved response on a work thread. Both request paths ignore a success
 * whose responseData is null.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.common.http.FontHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.font.fragment.ISeriesFontListFragment;
import com.galvovex.font.ui.font.model.ModelSeriesFontList;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.mvp.presenter.J2WHelper;

public class SeriesFontListPresenter extends TypefacePresenter<ISeriesFontListFragment> implements ISeriesFontListPresenter {

    /**
     * Next page number for load more; every refresh sets it to 1, and it grows only after a
     * successful load more that carries data.
     */
    private int page;

    @Override
    @Background
    public void requestSeriesFontData(boolean loadMore) {
        FontHttp fontHttp = J2WHelper.getInstance().getRestAdapter().create(FontHttp.class);
        BaseModelReq baseModelReq = new BaseModelReq();
        if (loadMore) {
//            开始请求下一页数据
            baseModelReq.pageNumber = page;
            ModelSeriesFontList modelSeriesFontListMore = fontHttp.requestSeriesFontList(baseModelReq);
            showFailMsg(modelSeriesFontListMore);
            if (isSuccess(modelSeriesFontListMore)) {
                // A success with null responseData leaves page unchanged, so the next load more
                // asks for the same page. Example: after a refresh page is 1; a good load more
                // sends 1 and moves page to 2.
                if (modelSeriesFontListMore.responseData != null) {
                    page++;
                    //设置数据
                    paging(modelSeriesFontListMore.responseData);
                    getView().addData(modelSeriesFontListMore.responseData.content);
                }
            }
        } else {
//            从第一页重新请求
            page = 0;

            baseModelReq.pageNumber = page;
            // Set before the request, so even a failed refresh points the next load more at page
            // 1.
            page = 1;
            ModelSeriesFontList modelSeriesFontList = fontHttp.requestSeriesFontList(baseModelReq);

            showFailMsg(modelSeriesFontList);
            if (isSuccess(modelSeriesFontList)) {
                if (modelSeriesFontList.responseData != null) {
//              设置数据
                    paging(modelSeriesFontList.responseData);
                    // Only the refresh path caches, so the saved file holds the first page from
                    // the last successful refresh.
                    getView().setData(modelSeriesFontList.responseData.content);

//              缓存数据
                    saveCacheData(modelSeriesFontList);
                }
            }
        }
    }

    @Background(BackgroundType.WORK)
    @Override
    public void updateUiByCacheData() {
        // Locked on the presenter so overlapping cache loads don't interleave; no cache file or a
        // null responseData leaves the view unchanged, and the elapsed time is logged either way.
        synchronized (this) {
            long timeMillis = System.currentTimeMillis();

            ModelSeriesFontList modelSeriesFontList = (ModelSeriesFontList) new CacheUtils<ModelSeriesFontList>().getObjectFromFile("cache_name_seriesfontlist", ModelSeriesFontList.class);

            if (null != modelSeriesFontList && modelSeriesFontList.responseData != null) {
                paging(modelSeriesFontList.responseData);
                getView().setData(modelSeriesFontList.responseData.content);
            }
            L.i("***********  展示新品列表缓存数据 耗时：" + (System.currentTimeMillis() - timeMillis));
        }
    }

    private void saveCacheData(ModelSeriesFontList modelSeriesFontList) {
        if (null != modelSeriesFontList && modelSeriesFontList.responseData != null) {
            // Only a response with non-null data is written, so the cache is never replaced by an
            // empty entry.
            new CacheUtils<ModelSeriesFontList>().saveObject2File(modelSeriesFontList, "cache_name_seriesfontlist");
        }
    }

}
