/*
 * Loads the paged subject list for the subject tab, refreshing or appending, and passes each
 * page's content to the view. A refresh writes the response to the subject cache file, which
 * updateUiByCacheData reads back to show stored content without a network call.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.home.fragment.ISubjectFragment;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.home.model.ModelSubjectList;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 专题Presenter
 */
public class SubjectPresenter extends TypefacePresenter<ISubjectFragment> implements ISubjectPresenter {

    /**
     * Next page for load-more; set to 1 by a refresh and advanced after each successful load-more.
     */
    private int page;


    @Background
    @Override
    public void requestData(boolean isAdd) {
        HomeHttp typefaceHttp = J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class);
        BaseModelReq reqModel = new BaseModelReq();
        if (isAdd) {
            reqModel.pageNumber = page;
            ModelSubjectList responseModel = typefaceHttp.requestSubjectData(reqModel);
            showFailMsg(responseModel);
            if (isSuccess(responseModel)) {
                // Advanced only on success, so a failed load-more retries the same page.
                page++;
                paging(responseModel.responseData);

                getView().addData(responseModel.responseData.content);
            }
        } else {//刷新
            // Refresh asks for page 0 and leaves the counter at 1, so the following load-more asks
            // for page 1.
            page = 0;
            reqModel.pageNumber = 0;
            page = 1;
            ModelSubjectList responseModel = typefaceHttp.requestSubjectData(reqModel);
            showFailMsg(responseModel);
            if (isSuccess(responseModel)) {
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
        // Takes this presenter's lock so overlapping cache loads run one at a time; the elapsed
        // time is logged even when nothing is shown.
        synchronized (this) {
            long start = System.currentTimeMillis();
            //加载缓存数据
            CacheUtils<ModelSubjectList> cache = new CacheUtils<>();
            ModelSubjectList cacheModel = cache.getObjectFromFile(HomeConstants.CACHE_NAME_SUBJECT, ModelSubjectList.class);
            if (cacheModel != null && cacheModel.responseData != null) {
                paging(cacheModel.responseData);
                getView().setData(cacheModel.responseData.content);
            }
            L.i("***********  展示专题列表缓存数据 耗时：" + (System.currentTimeMillis() - start));
        }

    }
    private void saveCacheData(ModelSubjectList body) {
        // Skips writing when the response or its body is null.
        if (body !=null && body.responseData != null){
            //缓存数据到本地
            CacheUtils<ModelSubjectList> cacheUtils = new CacheUtils<>();
            cacheUtils.saveObject2File(body, HomeConstants.CACHE_NAME_SUBJECT);
        }
    }
}
