/*
 * Contract for the comments fragment presenter: request comments for a font id, and submit a score
 * with comment text.
 */
package com.galvovex.font.ui.comments.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IFontCommentsFragmentPresenter extends ITypefacePresenter {
    public void requestCommentsData(boolean isLoad, String font_id);

    public void doComments(int score, String comments);
}
