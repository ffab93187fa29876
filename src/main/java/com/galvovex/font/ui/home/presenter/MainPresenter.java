/*
 * Feeds the home tab: it fetches the carousel header and the paged home list, regroups each list
 * page into display rows, and checks for app updates. Successful header responses and list
 * refreshes are written to cache files, and updateUiByCacheData reads both files back so stored
 * content shows without waiting for the network. The page field ties refresh and load-more
 * together: a refresh resets it, and each successful load-more asks for the current page and then
 * advances it.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.http.SettingHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.AppUpdateUtil;
import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.home.fragment.IMainFragment;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.home.model.ModelHomeHeader;
import com.galvovex.font.ui.home.model.ModelHomeList;
import com.galvovex.font.ui.home.model.ModelSoftRecommendList;
import com.galvovex.font.ui.settings.model.ModelHttpResultCheckUpdate;

import j2w.team.common.log.L;
import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.ArrayList;

/**
 * 首页Preseneter
 */
public class MainPresenter extends TypefacePresenter<IMainFragment> implements IMainPresenter {

    /**首页列表数据加载页数*/
    private int page = 0;

    @Background
    @Override
    public void requestHomeHeaderData() {
        HomeHttp typefaceHttp = J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class);
        BaseModelReq reqModel = new BaseModelReq();
        ModelHomeHeader responseModel = typefaceHttp.requestMainHeaderData(reqModel);
        if (isSuccess(responseModel)) {
            // The channel banner is merged before the header is shown and cached, so the cached
            // header already holds it and the cache path does not merge again.
            responseModel.doWidthData();
            getView().updateHeader(responseModel);
            //头部缓存
            saveHomeHeaderCacheData(responseModel);
        }
    }

    @Background
    @Override
    public void requestHomeListData(boolean isAdd) {
        HomeHttp typefaceHttp = J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class);
        BaseModelReq reqModel = new BaseModelReq();
        if (isAdd) {
            // Example: after a refresh page is 1, so the first load-more asks for page 1 and, on
            // success, moves page to 2.
            reqModel.pageNumber = page;
            ModelHomeList responseModel = typefaceHttp.requestMainListData(reqModel);
            showFailMsg(responseModel);
            if (isSuccess(responseModel)) {
                // Advanced only on success, so a failed load-more asks for the same page next
                // time.
                page++;
                pageCustom(responseModel);
                //转换数据
                getView().addData(resolveResponseData(responseModel.responseData,false));
            }
        } else {//刷新
            // The counter is cleared, page 0 requested, and the counter left at 1 for the next
            // load-more.
            page = 0;
            reqModel.pageNumber = 0;
            page = 1;
            ModelHomeList responseModel = typefaceHttp.requestMainListData(reqModel);
            showFailMsg(responseModel);
            if (isSuccess(responseModel)) {
                pageCustom(responseModel);
                //保存缓存数据
                saveHomeListCacheData(responseModel);
                // The list is saved to cache before this call because resolveResponseData removes
                // items from the response's lists as it builds rows.
                getView().setData(resolveResponseData(responseModel.responseData,false));
            }
        }
    }

    /**加载缓存数据*/
    @Background(BackgroundType.WORK)
    @Override
    public void updateUiByCacheData() {
        // Takes this presenter's lock so overlapping cache loads run one at a time; header and
        // list are restored independently, each only if its file and body exist.
        synchronized (this) {
            long start = System.currentTimeMillis();
            //加载头部缓存数据
            CacheUtils<ModelHomeHeader> cache = new CacheUtils<>();
            ModelHomeHeader cacheModel = cache.getObjectFromFile(HomeConstants.CACHE_NAME_HOMEHEADER, ModelHomeHeader.class);
            if (cacheModel != null && cacheModel.responseData != null) {
                L.i("***********  展示首页头部缓存数据  耗时：" + (System.currentTimeMillis() - start));
                getView().updateHeader(cacheModel);
            }
            //加载列表缓存数据
            CacheUtils<ModelHomeList> cache2 = new CacheUtils<>();
            ModelHomeList cacheModel2 = cache2.getObjectFromFile(HomeConstants.CACHE_NAME_HOMELIST, ModelHomeList.class);
            if (cacheModel2 != null && cacheModel2.responseData != null) {
                L.i("***********  展示首页列表缓存数据 耗时：" + (System.currentTimeMillis() - start));
                pageCustom(cacheModel2);
                // Cached pages are regrouped the same way as fresh ones; isCache only changes the
                // log line.
                getView().setData(resolveResponseData(cacheModel2.responseData,true));
            }

        }
    }

    /**
     * 把按服务器返回的数据转换为页面数据<br/>
     * 每组取4个热点推荐、4个新品和1个专题<br/>
     * ModelSoftRecommendList两个对象 一行<br/>
     * 专题 一个对象一行<br/>
     */
    private ArrayList<Object> resolveResponseData(ModelHomeList.ResponseDataModel responseData,boolean isCache) {
        ArrayList<Object> responseList = new ArrayList<>();
        // Returns an empty list when the body or any of its three lists is null.
        if (responseData == null || responseData.newProductBos == null ||
                responseData.goodProductBos == null || responseData.subjectPicBos == null) {
            L.i("********** 首页列表解析后大小："+ "(isCache:"+isCache+")  "+ responseList.size());
            return responseList;
        }

        // Each pass needs at least four hot picks, four new products and one subject, and emits
        // five entries: two hot-pick rows, two new-product rows, then the subject. Example: with
        // 10 hot picks, 9 new products and 3 subjects, two passes run, leaving 2, 1 and 1 items
        // that are never shown.
        while (responseData.newProductBos.size() >= 4 && responseData.goodProductBos.size() >= 4 &&
                responseData.subjectPicBos.size() >= 1) {

            // remove(0) takes items from the front and shrinks the response list, which is what
            // ends the loop.
            ModelSoftRecommendList temp = new ModelSoftRecommendList(
                    responseData.goodProductBos.remove(0), responseData.goodProductBos.remove(0));
            responseList.add(temp);

            temp = new ModelSoftRecommendList(responseData.goodProductBos.remove(0), responseData.goodProductBos.remove(0));
            responseList.add(temp);

            temp = new ModelSoftRecommendList(responseData.newProductBos.remove(0), responseData.newProductBos.remove(0));
            responseList.add(temp);

            temp = new ModelSoftRecommendList(responseData.newProductBos.remove(0), responseData.newProductBos.remove(0));
            responseList.add(temp);

            // The subject item is added by itself rather than wrapped, so the result mixes
            // ModelSoftRecommendList and subject entries.
            responseList.add(responseData.subjectPicBos.remove(0));
        }

        L.i("********** 首页列表解析后大小："+ "(isCache:"+isCache+")  "+ responseList.size());

        return responseList;
    }

    /**
     * Sets the footer to TheEnd when the body says isLastPage, otherwise to Normal; a null model
     * or body leaves the footer unchanged.
     */
    private void pageCustom(ModelHomeList model) {
        if (model != null && model.responseData != null) {
            if (model.responseData.isLastPage) {
                getView().setLoading(LoadingFooter.State.TheEnd);
            } else {
                getView().setLoading(LoadingFooter.State.Normal);
            }
        }
    }

    /**
     * 保存首页头部缓存
     */
    private void saveHomeHeaderCacheData(ModelHomeHeader body) {
        // Nothing is written when the response or its carousel list is null.
        if (body !=null && body.responseData != null){
            //缓存数据到本地
            CacheUtils<ModelHomeHeader> cacheUtils = new CacheUtils<>();
            cacheUtils.saveObject2File(body, HomeConstants.CACHE_NAME_HOMEHEADER);
        }
    }

    /**
     * 保存首页列表缓存
     */
    private void saveHomeListCacheData(ModelHomeList body) {
        if (body !=null && body.responseData != null){
            //缓存数据到本地
            CacheUtils<ModelHomeList> cacheUtils = new CacheUtils<>();
            cacheUtils.saveObject2File(body, HomeConstants.CACHE_NAME_HOMELIST);
        }
    }

    //=======================================Update APP========================================

    /**检测更新*/
    @Background
    @Override
    public void checkUpdate() {
        SettingHttp typefaceHttp = J2WHelper.getInstance().getRestAdapter().create(SettingHttp.class);
        BaseModelReq reqModel = new BaseModelReq();
        ModelHttpResultCheckUpdate responseModel = typefaceHttp.checkUpdate(reqModel);
        // Only a successful response is handed to AppUpdateUtil; this method shows nothing on
        // failure.
        if (isSuccess(responseModel)) {
            AppUpdateUtil.checkUpdateResult(responseModel, true);
        }
    }
}
