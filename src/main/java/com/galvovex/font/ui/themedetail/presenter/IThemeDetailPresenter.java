/*
 * Presenter contract for the theme detail activity, adding nothing to ITypefacePresenter.
 */
package com.galvovex.font.ui.themedetail.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IThemeDetailPresenter extends ITypefacePresenter {
}
