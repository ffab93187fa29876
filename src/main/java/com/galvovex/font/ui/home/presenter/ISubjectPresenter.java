/*
 * Contract for the subject presenter: a network load that refreshes or appends, and a cache-only
 * load.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

/**
 * 专题Presenter
 */
public interface ISubjectPresenter extends ITypefacePresenter{
    public void requestData(boolean isAdd);

    public void updateUiByCacheData();
}
