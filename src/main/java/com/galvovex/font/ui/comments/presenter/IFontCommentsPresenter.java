/*
 * Contract for the comments activity presenter, adding nothing to ITypefacePresenter.
 */
package com.galvovex.font.ui.comments.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IFontCommentsPresenter extends ITypefacePresenter {

}
