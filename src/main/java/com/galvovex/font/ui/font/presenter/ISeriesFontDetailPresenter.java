/*
 * Declares the request for a series detail page's attribute data, keyed by the series id.
 */
package com.galvovex.font.ui.font.presenter;

import j2w.team.mvp.presenter.J2WIPresenter;

public interface ISeriesFontDetailPresenter extends J2WIPresenter {

    /**
     * 请求系列详情页面的属性数据
     *
     * @param seriesId
     */
    void requestSeriousAttributes(String seriesId);
}
