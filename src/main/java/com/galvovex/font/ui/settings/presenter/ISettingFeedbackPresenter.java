/*
 * Presenter contract for the feedback screen: submit a contact value along with the feedback text.
 */
package com.galvovex.font.ui.settings.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface ISettingFeedbackPresenter extends ITypefacePresenter {

    void doFeedback(String phone, String feedBack);
}
