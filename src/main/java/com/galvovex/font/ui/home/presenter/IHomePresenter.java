/*
 * Contract for the home activity presenter: back handling, download reporting and token refresh.
 */
package com.galvovex.font.ui.home.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;
import com.galvovex.font.ui.fontcool.bean.Font;

public interface IHomePresenter extends ITypefacePresenter {

    void onBackPress();

    void uploadDownloadEvent(Font font);

    void updateToken();
}
