/*
 * Fetches the filter attributes of one series on a background thread. On success, it passes the
 * whole response to the view, which builds its drag layout from it.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.common.http.FontHttp;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.font.ISeriesFontDetailActivity;
import com.galvovex.font.ui.font.model.ModelFilter;
import com.galvovex.font.ui.font.model.ModelFilterReq;

import j2w.team.modules.threadpool.Background;
import j2w.team.mvp.presenter.J2WHelper;

public class SeriesFontDetailPresenter extends TypefacePresenter<ISeriesFontDetailActivity> implements ISeriesFontDetailPresenter {
    @Override
    @Background
    public void requestSeriousAttributes(String seriesId) {
        FontHttp fontHttp = J2WHelper.getInstance().getRestAdapter().create(FontHttp.class);

        ModelFilterReq modelFilterReq = new ModelFilterReq();
        // The series id is sent inside the request's searchMap; on a failed response showFailMsg
        // reports it and initDragLayout is not called.
        modelFilterReq.searchMap.seriesId = seriesId;
        ModelFilter modelFilter = fontHttp.requestAttributes(modelFilterReq);
        showFailMsg(modelFilter);
        if (isSuccess(modelFilter)) {
            getView().initDragLayout(modelFilter);
        }
    }

}
