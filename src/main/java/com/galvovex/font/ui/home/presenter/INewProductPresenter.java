package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

/**
 * 新品Preseneter
 */
public interface INewProductPresenter extends ITypefacePresenter {
}
