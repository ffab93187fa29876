/*
 * Presenter for the theme detail activity. It inherits all its behaviour from TypefacePresenter
 * and adds nothing.
 */
package com.galvovex.font.ui.themedetail.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.themedetail.IThemeDetailActivity;

public class ThemeDetailPresenter extends TypefacePresenter<IThemeDetailActivity> implements IThemeDetailPresenter {

}
