/*
 * Presenter contract for the main settings screen, whose one added action is the update check.
 */
package com.galvovex.font.ui.settings.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ISettingMainPresenter extends ITypefacePresenter {
    void checkUpdate();
}
