/*
 * Presenter for the favorite-fonts screen. It loads paged favorite lists from the server and turns
 * each returned FontInfo into a Font, reusing the view's current item or a database record so
 * download state is kept. It reports progress by posting view-state events. Unfavoriting sends the
 * checked ids joined by commas, then reloads from page 0. Batch download first asks for storage
 * permission and keeps only fonts with installState 1 or 5. It starts the downloads on Wi-Fi, and
 * on other networks it asks the view to confirm. page and mBundle are shared across calls.
 */
package com.galvovex.font.ui.favorite.presenter;

import android.Manifest;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.FavoriteEvent;
import com.galvovex.font.ui.common.http.FavoriteHttp;
import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.DesUtil;
import com.galvovex.font.ui.common.utils.NetworkUtils;
import com.galvovex.font.ui.favorite.fragment.FontFavoriteFragment;
import com.galvovex.font.ui.favorite.fragment.IFontFavoriteFragment;
import com.galvovex.font.ui.favorite.model.FavoriteConstants;
import com.galvovex.font.ui.favorite.model.ModelFavoriteList;
import com.galvovex.font.ui.favorite.model.ModelFontFavoriteReq;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.ArrayList;
import java.util.List;

public class FontFavoritePresenter extends TypefacePresenter<IFontFavoriteFragment> implements IFontFavoritePresenter {

    /**
     * 当前请求数据的分页
     */
    private int page;

    /**
     * Bundle from the last requestData call; requestFavorite passes it back when it refreshes the
     * list after a successful unfavorite.
     */
    private Bundle mBundle;

    /**
     * When append is true, the stored page is requested and the results are appended. When it is
     * false, page resets to 0 and the results replace the list. On a failed result, the state is
     * recomputed from what the view already shows.
     */
    @Override
    @Background
    public void requestData(Bundle bundle, boolean append) {
        this.mBundle = bundle;
        // Posts state 1 before the request; updateViewState later posts 1 for an empty list or 3
        // for a non-empty one.
        setViewState(1);
        if (append) {
            //加载更多
            FavoriteHttp favoriteHttp = J2WHelper.initRestAdapter().create(FavoriteHttp.class);
            BaseModelReq modelReq = new BaseModelReq();
            // page is the next page to fetch. For example, after a refresh page is 1, so this asks
            // for page 1, and page becomes 2 on success.
            modelReq.pageNumber = page;
            ModelFavoriteList result = favoriteHttp.requestFavoriteFontList(modelReq);
            if (isSuccess(result)) {
                if (result.responseData != null) {
                    //页数+1
                    page++;
                    //更改是否最后一页
                    paging(result.responseData);
                    List<Font> modelFonts = new ArrayList<>();
                    List<ModelFontDetail.FontInfo> collectionFontList = result.responseData.fontDetailBos;
                    L.i("****************  加载更多收藏字体列表 collectionFontList:" + collectionFontList.toString());
                    //将FontInfo转换成Font以便展示列表时下载按钮能够展现不同状态
                    List<Font> localFonts = getView().getData();
                    // Items already shown are passed in so createModelFont can reuse existing Font
                    // objects with the same id.
                    for (ModelFontDetail.FontInfo info : collectionFontList) {
                        Font model = createModelFont(localFonts, info);
                        modelFonts.add(model);
                    }
                    //添加到适配器中
                    getView().addData(modelFonts);
                    // An append posts state 3 no matter how many items came back.
                    setViewState(3);
                }
            } else {
                updateViewState(getView().getData());
            }
        } else {
            //重置页面
            page = 0;
            //获取第一页的数据
            FavoriteHttp favoriteHttp = J2WHelper.initRestAdapter().create(FavoriteHttp.class);
            BaseModelReq modelReq = new BaseModelReq();
            // A refresh always fetches page 0. page becomes 1 only when the response carries data,
            // so the next append asks for the second page.
            modelReq.pageNumber = page;
            ModelFavoriteList result = favoriteHttp.requestFavoriteFontList(modelReq);
            if (isSuccess(result)) {
                if (result.responseData != null) {
                    //下次加载第二页
                    page = 1;
                    //更改是否最后一页
                    paging(result.responseData);
                    //FontInfo转换成Font进行展示
                    List<Font> modelFonts = new ArrayList<>();
                    List<ModelFontDetail.FontInfo> collectionFontList = result.responseData.fontDetailBos;
                    L.i("****************  刷新收藏字体列表 collectionFontList:" + collectionFontList.toString());
                    //将FontInfo转换成Font以便展示列表时下载按钮能够展现不同状态
                    List<Font> localFonts = getView().getData();
                    for (ModelFontDetail.FontInfo info : collectionFontList) {
                        Font model = createModelFont(localFonts, info);
                        modelFonts.add(model);
                    }
                    //重新刷新列表
                    getView().setData(modelFonts);
                    //更新提示
                    updateViewState(modelFonts);
                }
            } else {
                // A failed refresh leaves the current list in place, and the state follows
                // whatever it holds.
                updateViewState(getView().getData());
            }
        }
    }

    /**
     * After the base handling, the state follows the items already shown, so a network error keeps
     * a non-empty list marked as loaded.
     */
    @Override
    public void errorNetWork() {
        super.errorNetWork();
        List<Font> fontList = getView().getData();
        updateViewState(fontList);
    }

    @Override
    public void errorHttp() {
        super.errorHttp();
        List<Font> fontList = getView().getData();
        updateViewState(fontList);
    }

    /**
     * Maps list contents to a state: null or empty posts 1, and anything else posts 3.
     */
    private void updateViewState(List<Font> dataList) {
        if (dataList == null || dataList.size() == 0) {
            setViewState(1);
        } else {
            setViewState(3);
        }
    }

    /**
     * State is not set on the view directly; it is posted as a FavoriteEvent.OnSynchronizedState
     * event through J2WHelper.
     */
    private void setViewState(int viewState) {
        J2WHelper.eventPost(new FavoriteEvent.OnSynchronizedState(viewState));
    }

    /**
     * 最后一页
     */
    private void whatCanIDo() {
        // Passes a new BaseListModel with lastPage true to paging, marking that no further pages
        // exist.
        BaseListModel modelListModel = new BaseListModel();
        modelListModel.lastPage = true;
        paging(modelListModel);
    }

    /**
     * 取消收藏
     *
     * @param checkedFonts
     */
    @Override
    @Background
    public void requestFavorite(List<Font> checkedFonts) {
        // An empty selection returns before any loading dialog or request.
        if (checkedFonts.size() < 1) {
            return;
        }
        getView().loading(getString(R.string.cancel_ing), true);
        FavoriteHttp api = J2WHelper.initRestAdapter().create(FavoriteHttp.class);

        ModelFontFavoriteReq.FavoriteFontReq searchMap = new ModelFontFavoriteReq.FavoriteFontReq();
        searchMap.isCollect = FavoriteConstants.KEY_UNFAVORITE_FONT;
        StringBuilder ids = new StringBuilder();
        for (Font font : checkedFonts) {
            ids.append(font.id).append(",");
        }
        // Each id is followed by a comma, and the last character is cut off. For example, ids a
        // and b build "a,b," and send "a,b". The size check above makes sure there is at least one
        // id.
        searchMap.fontId = ids.toString().substring(0, ids.length() - 1);

        ModelFontFavoriteReq modelReq = new ModelFontFavoriteReq();
        modelReq.searchMap = searchMap;

        L.i("取消收藏： ids:" + searchMap.fontId + "   isCollect:" + searchMap.isCollect);

        BaseModel modelFavorite = api.requestFavoriteFonts(modelReq);
        // The failure message is shown before the success check. On success the list is refreshed
        // from page 0, and that call comes before loadingClose.
        showFailMsg(modelFavorite);
        if (isSuccess(modelFavorite)) {
            //重新刷新获取列表界面
            requestData(mBundle, false);
        }
        // Reached whether or not the request succeeded.
        getView().loadingClose();
    }

    @Override
    @Background(BackgroundType.WORK)
    public void requestDownloadAll(final List<Font> checkedFonts, FontFavoriteFragment mFontHistoryFragment) {
        // Storage write permission is requested first; the selection is filtered and downloaded
        // only inside the callback once permission is granted.
        PermissionUtil.getInstance().setActivity(J2WHelper.getScreenHelper().currentActivity())
                .setShowCustomDialog(true)
                .addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new PermissionUtil.PermissionListener() {
                    @Override
                    public void onPermissionCallback(int requestCode, boolean isSuccess) {
                        if (!isSuccess) {
                            return;
                        }
                        List<Font> downloadFontList = new ArrayList<>();

                        for (Font font : checkedFonts) {
                            // Only installState 1 or 5 is queued, and 1 is the state
                            // createModelFont gives a font that is not found in the database.
                            // Fonts in any other state are skipped.
                            switch (font.installState) {
                                case 1:
                                case 5:
                                    downloadFontList.add(font);
                            }
                        }
                        L.i("***********批量下载收藏的字体:" + downloadFontList.toString());
                        if (downloadFontList.size() > 0) {
                            // With no network connection nothing happens. On Wi-Fi the downloads
                            // start at once; otherwise the view shows a confirmation dialog with
                            // the list.
                            if (NetworkUtils.isNetworkConnected()) {
                                if (NetworkUtils.isWifiConnected()) {
                                    L.i("**************Wifi网络下载历史字体");
                                    downloadAllFonts(downloadFontList);
                                } else {
                                    L.i("**************4G网络下载历史字体");
                                    getView().showDownloadFontsDialog(downloadFontList);
                                }
                            }
                        }
                    }
                })
                .startRequest();
    }

    /**
     * 批量下载字体
     */
    @Override
    @Background
    public void downloadAllFonts(List<Font> downloadFontList) {
        // Downloads start one at a time with a one-second sleep before each, so n fonts hold this
        // background thread for at least n seconds.
        for (Font font : downloadFontList) {
            //休眠1秒钟
            SystemClock.sleep(1 * 1000);
            FontDownloadManager.getInstance().startDownloadFont(font, true);
        }
    }

    /**
     * Finds a Font for a server entry. It first looks for an item in the current list with the
     * same non-empty id. Otherwise it takes the database record, or a new Font with installState
     * 1, and overwrites it with the server's fields.
     */
    private Font createModelFont(List<Font> localFonts, ModelFontDetail.FontInfo info) {
        //从当前列表数据获取
        if (localFonts != null) {
            for (Font dataFont : localFonts) {
                if (!TextUtils.isEmpty(dataFont.id)) {
                    if (dataFont.id.equals(info.fontId)) {
                        // A match from the list is returned without applying the server fields
                        // below, so its download state stays as it is.
                        return dataFont;
                    }
                }
            }
        }

        //从数据库获取
        Font font = DbOpera.getInstance().getFontById(info.fontId);
        if (font == null) {
            font = new Font();
            font.installState = 1;
        }
        font.id = info.fontId;
        // Status "3" marks the font as off sale; any other value, null included, clears the flag.
        font.isOffSale = "3".equals(info.status);
        font.name_pic_url = info.showPicUrl;
        font.fontSet = info.fontName;
        font.font_author = info.fontAuthor;
        font.users = info.downloadNum;
        font.font_version = info.versionId;
        font.font_des = info.fontIntroduction;
        // The zip download URL is passed through DesUtil.dec before it is stored.
        font.downloadpath = DesUtil.dec(info.fontZipDownUrl);
        // A source type of "1002" maps to font_type "2"; every other value maps to "0".
        font.font_type = "1002".equals(info.fontFromType) ? "2" : "0";
        // size is set only when fontSize passes CommonUtils.isNumber; otherwise the database
        // value, or a new Font's default, remains.
        if (CommonUtils.isNumber(info.fontSize)) {
            font.size = Integer.parseInt(info.fontSize);
        }
        return font;
    }
}
