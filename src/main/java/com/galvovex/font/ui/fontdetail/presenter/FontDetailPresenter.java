/*
 * Runs the detail screen's server calls for fetching details, collecting, rating and share
 * reporting, each marked @Background, and reports results to the IFontDetailActivity view. The
 * detail, score and share calls share one FontDetailHttp client made on first use and kept in a
 * field, while collecting builds its own FavoriteHttp client each time. Collecting shows a
 * favorite animation at the start and closes it one second after the request ends, and the same
 * close runs on HTTP and network errors.
 */
package com.galvovex.font.ui.fontdetail.presenter;

import android.os.SystemClock;

import com.galvovex.font.ui.common.event.FontEvent;
import com.galvovex.font.ui.common.http.FavoriteHttp;
import com.galvovex.font.ui.common.http.FontDetailHttp;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.DesUtil;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.favorite.model.FavoriteConstants;
import com.galvovex.font.ui.favorite.model.ModelFontFavoriteReq;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontdetail.IFontDetailActivity;
import com.galvovex.font.ui.fontdetail.model.DetailConstants;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.fontdetail.model.ModelGetFontDetailReq;
import com.galvovex.font.ui.fontdetail.model.ModelScoreFontReq;
import com.galvovex.font.ui.fontdetail.model.ModelScoreFontResult;
import com.galvovex.font.ui.fontdetail.model.ModelShareFontReq;
import com.galvovex.font.ui.fontdetail.model.ModelShareFontResult;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class FontDetailPresenter extends TypefacePresenter<IFontDetailActivity> implements IFontDetailPresenter {

    /**
     * Created by whichever of doFontDetail, doScoreFont or doShareFont runs first, then reused by
     * the others.
     */
    private FontDetailHttp http;

    @Override
    @Background
    public void doFontDetail(String fontId, String versionId, boolean isDownload) {
        if (http == null) {
            http = J2WHelper.getInstance().getRestAdapter().create(FontDetailHttp.class);
        }
        ModelGetFontDetailReq req = new ModelGetFontDetailReq();
        req.searchMap.fontId = fontId;
        req.searchMap.versionId = versionId;

        ModelFontDetail result = http.doFontDetail(req);
        if (isSuccess(result) && result.responseData != null) {
            // Checked before decrypting or refreshing: a delisted font posts a state-change event
            // for its id and shows the empty state, and the view never receives its details.
            if(DetailConstants.STATUS_OFF_SALE.equals(result.responseData.status)){
                //已下架
                J2WHelper.eventPost(new FontEvent.onFontStateChangedOnServer(fontId));
                getView().showEmpty();
                return;
            }

            // A decryption failure is only printed, so the view still receives the details, with
            // the URL left encrypted.
            try{
                //下载地址为加密内容，需解密
                result.responseData.fontZipDownUrl = DesUtil.dec(result.responseData.fontZipDownUrl );
            }catch (Exception e){
                e.printStackTrace();
            }


            // The refresh comes before doDownloadAfterGetUrl, so the view has been given the
            // decrypted URL when the download starts.
            getView().refreshView(result);//刷新控件
            getView().showContent();
            //取得下载地址后再去下载
            if (isDownload)
                getView().doDownloadAfterGetUrl();
        } else {
            // A failed fetch made for a download only closes the loading indicator and leaves the
            // screen open; a failed fetch made for display finishes the activity.
            if (isDownload) {
                getView().loadingClose();
                J2WToast.show("暂时无法下载，字体信息获取失败！");
            }else {
                getView().activityFinish();
                J2WToast.show("字体信息获取失败！");
            }
        }
    }

    @Override
    @Background
    public void doCollectFont(Font font, boolean isCollect) {
        UmengUtils.uploadEvent(UmengUtils.FontDetail_CollectionEvent[0], UmengUtils.FontDetail_CollectionEvent[1], UmengUtils.FontDetail_CollectionEvent[2]);
        FavoriteHttp http = J2WHelper.initRestAdapter().create(FavoriteHttp.class);
        //收藏动画效果
        getView().displayAnimation(true);

        ModelFontFavoriteReq.FavoriteFontReq favoriteFontReq = new ModelFontFavoriteReq.FavoriteFontReq();
        // true sends KEY_FAVORITE_FONT and false sends KEY_UNFAVORITE_FONT, together with the
        // font's id and version.
        favoriteFontReq.isCollect = isCollect ? FavoriteConstants.KEY_FAVORITE_FONT : FavoriteConstants.KEY_UNFAVORITE_FONT;
        favoriteFontReq.fontId = font.id;
        favoriteFontReq.versionId = font.font_version;
        ModelFontFavoriteReq req1 = new ModelFontFavoriteReq();
        req1.searchMap = favoriteFontReq;
        L.i("***收藏："+favoriteFontReq.fontId+"   isCollect:"+favoriteFontReq.isCollect+"   versionId:"+favoriteFontReq.versionId);
        BaseModel baseModel = http.requestFavoriteFonts(req1);
        // Called for every response, success or not, before refreshCollectState is considered.
        showFailMsg(baseModel);

        if (isSuccess(baseModel)) {
            //收藏统计
            UmengUtils.uploadEvent(UmengUtils.FontDetail_CollectionResult[0], UmengUtils.FontDetail_CollectionResult[1], UmengUtils.FontDetail_CollectionResult[2]);

            getView().refreshCollectState(isCollect);
        }

        // Reached whether or not the request succeeded, so the animation started above is closed
        // whenever the call returns normally.
        closeFavoriteAnimation();
    }

    @Override
    public void errorHttp() {
        super.errorHttp();
        closeFavoriteAnimation();

    }


    /**
     * Same as errorHttp: closes the favorite animation after the base network-error handling.
     */
    @Override
    public void errorNetWork() {
        super.errorNetWork();
        closeFavoriteAnimation();

    }

    /**
     * 1秒后关闭收藏动画
     */
    private void closeFavoriteAnimation() {
        // Sleeps on a worker thread rather than the caller's, so the background call returns at
        // once and the view hides the animation about 1000 ms later.
        J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                getView().displayAnimation(false);
            }
        });
    }



    @Override
    @Background
    public void doScoreFont(String fontId, String versionId,int score) {
        // The loading indicator opens before the request and closes right after it, before the
        // outcome is checked.
        getView().loading();

        if (http == null) {
            http = J2WHelper.getInstance().getRestAdapter().create(FontDetailHttp.class);
        }
        ModelScoreFontReq req = new ModelScoreFontReq();
        req.searchMap.fontId = fontId;
        // The int is sent as text, so 4 becomes "4"; isScore keeps its default "1".
        req.searchMap.score = score+"";
        req.searchMap.versionId = versionId;
        ModelScoreFontResult result = http.doScoreFont(req);
        getView().loadingClose();
        if (isSuccess(result)) {
            L.e(""+result.toString());
            getView().refreshScoreState();
            J2WToast.show("评分已提交!");
            UmengUtils.uploadEvent(UmengUtils.FontDetail_Score[0], UmengUtils.FontDetail_Score[1], UmengUtils.FontDetail_Score[2]);

        } else {
            J2WToast.show("提交评分失败");
        }


    }


    @Override
    @Background
    public void doShareFont( String fontId,String shareTo) {
        UmengUtils.uploadEvent(UmengUtils.FontDetail_ShareEvent[0], UmengUtils.FontDetail_ShareEvent[1], UmengUtils.FontDetail_ShareEvent[2]);
        if (http == null) {
            http = J2WHelper.getInstance().getRestAdapter().create(FontDetailHttp.class);
        }
        ModelShareFontReq req = new ModelShareFontReq();
        req.searchMap.fontId = fontId;
        req.searchMap.shareChannel = shareTo;

        // The result is only logged; apart from closing the loading indicator, the view is not
        // updated.
        ModelShareFontResult result = http.doShareFont(req);
        getView().loadingClose();
        if (isSuccess(result)) {
            L.e("分享统计已提交"+result.toString());
        } else {
            L.e( "分享统计提交失败");
        }
    }


}
