/*
 * Loads the new-product font list page by page on a background thread and shows it in a
 * series-list view. A refresh restarts at page 0, replaces the view's data, and saves the response
 * under "cache_name_newfontlist". Load more appends the next page to the view. updateUiByCacheData
 * redraws the view from that saved response on a work thread.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.font.fragment.ISeriesFontListFragment;
import com.galvovex.font.ui.font.model.ModelNewFontList;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.mvp.presenter.J2WHelper;

public class NewFontListPresenter extends TypefacePresenter<ISeriesFontListFragment> implements INewFontListPresenter {

    /**
     * Number of the next page a load-more request will send; every refresh sets it to 1, and only
     * a successful load more increases it.
     */
    private int page;

    @Override
    @Background
    public void requestNewProductData(boolean loadMore) {
        HomeHttp homeHttp = J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class);
        BaseModelReq baseModelReq = new BaseModelReq();
        if (loadMore) {
//            开始请求下一页数据
            baseModelReq.pageNumber = page;
            ModelNewFontList modelNewFontListMore = homeHttp.requestNewProductData(baseModelReq);
            showFailMsg(modelNewFontListMore);
            if (isSuccess(modelNewFontListMore)) {
                // Advancing only on success means a failed load more retries the same page next
                // time. Example: a refresh sends 0 and leaves page at 1; two successful load mores
                // send 1 then 2 and leave page at 3.
                page++;
                //设置数据
                paging(modelNewFontListMore.responseData);
                getView().addData(modelNewFontListMore.responseData.content);
            }
        } else {
//            从第一页重新请求
            page = 0;

            baseModelReq.pageNumber = page;
            // page is set before the request returns, so even a failed refresh leaves the next
            // load more asking for page 1.
            page = 1;
            ModelNewFontList modelNewFontList = homeHttp.requestNewProductData(baseModelReq);

            showFailMsg(modelNewFontList);
            if (isSuccess(modelNewFontList)) {
//              设置数据
                paging(modelNewFontList.responseData);
                // Only refresh results reach saveCacheData, so the cache always holds a first
                // page, never appended pages.
                getView().setData(modelNewFontList.responseData.content);

//              缓存数据
                saveCacheData(modelNewFontList);
            }
        }
    }

    @Background(BackgroundType.WORK)
    @Override
    public void updateUiByCacheData() {
        // Locked on the presenter so overlapping cache loads don't interleave their setData calls;
        // a missing cache file or a null responseData leaves the view as it was.
        synchronized (this) {
            long timeMillis = System.currentTimeMillis();

            ModelNewFontList modelNewFontList = (ModelNewFontList) new CacheUtils<ModelNewFontList>().getObjectFromFile("cache_name_newfontlist", ModelNewFontList.class);

            if (null != modelNewFontList && modelNewFontList.responseData != null) {
                paging(modelNewFontList.responseData);
                getView().setData(modelNewFontList.responseData.content);
            }
            L.i("***********  展示新品列表缓存数据 耗时：" + (System.currentTimeMillis() - timeMillis));
        }
    }

    private void saveCacheData(ModelNewFontList modelNewFontList) {
        if (null != modelNewFontList && modelNewFontList.responseData != null) {
            new CacheUtils<ModelNewFontList>().saveObject2File(modelNewFontList, "cache_name_newfontlist");
        }
    }

}
