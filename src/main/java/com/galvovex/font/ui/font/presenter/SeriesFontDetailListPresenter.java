/*
 * Fetches the font list of one series on a background thread, sending the caller-built request
 * unchanged. When the response succeeds, the result replaces the view's list through setData.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.common.http.FontHttp;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.font.fragment.ISeriesFontDetailListFragment;
import com.galvovex.font.ui.font.model.ModelSeriesFontDetailReq;
import com.galvovex.font.ui.themedetail.model.ModelHttpResultThemeFontList;

import j2w.team.modules.threadpool.Background;
import j2w.team.mvp.presenter.J2WHelper;

public class SeriesFontDetailListPresenter extends TypefacePresenter<ISeriesFontDetailListFragment> implements ISeriesFontDetailListPresenter {

    @Override
    @Background
    public void requestSeriesDetailData(boolean isLoadMore, ModelSeriesFontDetailReq modelSeriesFontDetailReq) {
        FontHttp fontHttp = J2WHelper.getInstance().getRestAdapter().create(FontHttp.class);
        // No paging state is kept here; which page or series is fetched depends entirely on how
        // the caller filled in the request.
        ModelHttpResultThemeFontList modelHttpResultThemeFontList = fontHttp.requestSeriesDetailFontList(modelSeriesFontDetailReq);
        showFailMsg(modelHttpResultThemeFontList);
        if (isSuccess(modelHttpResultThemeFontList)) {
            getView().setData(modelHttpResultThemeFontList.responseData.content);
        }
    }
}
