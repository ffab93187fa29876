/*
 * Presenter contract for the theme detail fragment: load one theme's info and its paged font list.
 */
package com.galvovex.font.ui.themedetail.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IThemeDetailFragmentPresenter extends ITypefacePresenter {

    void getThemeFontList(String id,boolean loadmore);
    void getThemeInfo(String id);

}
