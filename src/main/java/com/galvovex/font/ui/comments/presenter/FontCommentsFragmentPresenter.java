/*
 * Presenter for the font comments fragment, bound to an IFontCommentsFragment view through
 * TypefacePresenter. It implements the comment-list request, which is annotated with J2W's
 * @Background and takes final isLoad and font_id parameters, and comment submission with a score
 * and text.
 */
package com.galvovex.font.ui.comments.presenter;

import com.galvovex.font.ui.comments.fragment.IFontCommentsFragment;
import com.galvovex.font.ui.common.http.SearcherHttp;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;

import j2w.team.modules.threadpool.Background;

public class FontCommentsFragmentPresenter extends TypefacePresenter<IFontCommentsFragment> implements IFontCommentsFragmentPresenter {
    private SearcherHttp searcherHttp;
    private int page;

    @Override
    @Background
    public void requestCommentsData(final boolean isLoad, final String font_id) {

    }

    @Override
    public void doComments(int score, String comment) {

    }
}
