/*
 * Presenter for the import screen that adds nothing to TypefacePresenter's behavior.
 */
package com.galvovex.font.ui.fontdetail.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.fontdetail.IFontImportActivity;

public class FontImportPresenter extends TypefacePresenter<IFontImportActivity> implements IFontImportPresenter {
}
