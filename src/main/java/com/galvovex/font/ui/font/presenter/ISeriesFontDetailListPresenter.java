/*
 * Declares one request that loads a series' font list from a caller-built request model and a
 * load-more flag.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.font.model.ModelSeriesFontDetailReq;

import j2w.team.mvp.presenter.J2WIPresenter;

public interface ISeriesFontDetailListPresenter extends J2WIPresenter {


    void requestSeriesDetailData(boolean isLoadMore,ModelSeriesFontDetailReq modelSeriesFontDetailReq);
}
