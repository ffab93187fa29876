package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.home.fragment.INewProductFragment;

/**
 * 新品Preseneter
 */
public class NewProductPresenter extends TypefacePresenter<INewProductFragment> implements INewProductPresenter {
}
