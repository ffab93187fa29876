/*
 * Loads the font ranking list for the ranking tab, either refreshing it or appending to it, and
 * feeds the result to the view. A refresh also writes the response to the ranking cache file,
 * which updateUiByCacheData reads back to show stored data without a network call. Both paths show
 * any failure message first and then run a successful body through paging.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.home.fragment.IFontRankFragment;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.home.model.ModelRankProductList;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 榜单Presenter
 */
public class FontRankPresenter extends TypefacePresenter<IFontRankFragment> implements IFontRankPresenter {

    /**
     * Page counter; a refresh leaves it at 1.
     */
    private int page;

    @Background
    @Override
    public void requestFontRankData(boolean isAdd) {
        HomeHttp typefaceHttp = J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class);
        BaseModelReq reqModel = new BaseModelReq();
        if (isAdd) {
            reqModel.pageNumber = page;
            ModelRankProductList responseModel = typefaceHttp.requestRankProductData();
            // Called on every response, before the success check, so failed ones are included.
            showFailMsg(responseModel);
            if (isSuccess(responseModel)) {
                // lastPage is forced to true before paging reads the body, in both branches.
                responseModel.responseData.lastPage = true;
                paging(responseModel.responseData);
                getView().addData(responseModel.responseData.content);
            }
        } else {//刷新
            // The counter is cleared, the request model set to page 0, and the counter left at 1.
            page = 0;
            reqModel.pageNumber = 0;
            page = 1;
            ModelRankProductList responseModel = typefaceHttp.requestRankProductData();
            showFailMsg(responseModel);
            if (isSuccess(responseModel)) {
                responseModel.responseData.lastPage = true;
                paging(responseModel.responseData);
                getView().setData(responseModel.responseData.content);
                //保存缓存数据
                saveCacheData(responseModel);
            }
        }
    }

    @Background(BackgroundType.WORK)
    @Override
    public void updateUiByCacheData() {
        // Takes this presenter's lock so overlapping cache loads on the same instance run one at a
        // time; the elapsed time since start is logged.
        synchronized (this) {
            long start = System.currentTimeMillis();
            //加载缓存数据
            CacheUtils<ModelRankProductList> cache = new CacheUtils<>();
            ModelRankProductList cacheModel = cache.getObjectFromFile(HomeConstants.CACHE_NAME_RANKPRODUCT, ModelRankProductList.class);
            // A missing cache file or null body leaves the view untouched.
            if (cacheModel != null && cacheModel.responseData != null) {
                paging(cacheModel.responseData);
                getView().setData(cacheModel.responseData.content);
            }
            L.i("***********  展示榜单列表缓存数据 耗时：" + (System.currentTimeMillis() - start));
        }

    }
    private void saveCacheData(ModelRankProductList body) {
        // Skips writing when the response or its body is null.
        if (body !=null && body.responseData != null){
            //缓存数据到本地
            CacheUtils<ModelRankProductList> cacheUtils = new CacheUtils<>();
            cacheUtils.saveObject2File(body, HomeConstants.CACHE_NAME_RANKPRODUCT);
        }
    }
}
