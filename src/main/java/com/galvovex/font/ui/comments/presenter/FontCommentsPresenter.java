/*
 * Presenter for the font comments activity, binding IFontCommentsActivity to TypefacePresenter
 * with no members of its own.
 */
package com.galvovex.font.ui.comments.presenter;

import com.galvovex.font.ui.comments.IFontCommentsActivity;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;

public class FontCommentsPresenter extends TypefacePresenter<IFontCommentsActivity> implements IFontCommentsPresenter {

}
