/*
 * Presenter contract for the import screen; it declares no methods of its own.
 */
package com.galvovex.font.ui.fontdetail.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IFontImportPresenter extends ITypefacePresenter {
}
