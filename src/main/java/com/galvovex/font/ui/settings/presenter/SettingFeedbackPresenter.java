/*
 * Sends user feedback. doFeedback rejects empty text, then logs an analytics event and shows a
 * spinner. It builds a ModelHttpReqFeedback from the text, the contact value and the stored user
 * id, and posts it through a lazily created FeedbackHttp client. It then closes the spinner and
 * either thanks the user and finishes the screen, or reports the failure and keeps the screen open
 * so the user can retry.
 */
package com.galvovex.font.ui.settings.presenter;

import android.text.TextUtils;

import com.galvovex.font.ui.common.http.FeedbackHttp;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.settings.ISettingFeedbackActivity;
import com.galvovex.font.ui.settings.model.ModelHttpReqFeedback;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 问题反馈
 */
public class SettingFeedbackPresenter extends TypefacePresenter<ISettingFeedbackActivity>
        implements ISettingFeedbackPresenter {

    private FeedbackHttp http;

    @Override
    @Background
    public void doFeedback(String phone, String feedBack) {
        // Empty or null feedback returns before any event, spinner or request, so nothing is shown
        // and no call is made.
        if (TextUtils.isEmpty(feedBack)) {
            return;
        }

        // The event value joins both inputs with a slash. For example, contact "a" and text "b"
        // give "a/b".
        UmengUtils.uploadEvent(UmengUtils.Setting_feedback[0], UmengUtils.Setting_feedback[1], phone + "/"
                + feedBack);
        getView().loading(true);
        // The client is built on the first submission and kept in the field for later ones.
        if (http == null) {
            http = J2WHelper.getInstance().getRestAdapter().create(FeedbackHttp.class);
        }

        ModelHttpReqFeedback modelHttpReqFeedback = new ModelHttpReqFeedback();
        modelHttpReqFeedback.parMap = new ModelHttpReqFeedback.ParMap();
        modelHttpReqFeedback.parMap.feedback = feedBack;
        modelHttpReqFeedback.parMap.link = phone;

        // Concatenating with an empty string sends the user id in its string form, because the
        // request's userId is a String.
        modelHttpReqFeedback.parMap.userId = UserConfig.getInstance().userId + "";
        BaseModel data = http.doFeedback(modelHttpReqFeedback);
        // The spinner is closed before branching, so it is hidden on both success and failure.
        getView().loadingClose();
        if (isSuccess(data)) {
            J2WToast.show("感谢您的反馈!");
            // The screen is finished only on success, so a failed submission leaves the user's
            // input in place.
            getView().activityFinish();
        } else {
            J2WToast.show("提交失败");
        }
    }
}
