/*
 * Presenter contract for the web activity; it declares nothing of its own.
 */
package com.galvovex.font.ui.web.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IWebViewPersenter extends ITypefacePresenter {

}
