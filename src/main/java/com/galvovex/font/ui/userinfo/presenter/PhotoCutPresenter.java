/*
 * Uploads a cropped head image and, on success, records the returned photo URL and closes the
 * activity. The bytes are Base64-encoded into the request, and a loading dialog stays open for the
 * length of the call. Two events then tell other screens that the user data and the photo changed.
 */
package com.galvovex.font.ui.userinfo.presenter;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.UserInfoEvent;
import com.galvovex.font.ui.common.http.UserInfoHttp;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.Base64;
import com.galvovex.font.ui.userinfo.model.ModelHttpChangeHeadReq;
import com.galvovex.font.ui.userinfo.model.ModelHttpHead;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WIViewABActivity;
import j2w.team.mvp.presenter.J2WHelper;

public class PhotoCutPresenter extends TypefacePresenter<J2WIViewABActivity> implements IPhotoCutPresenter {
    @Background
    @Override
    public void requestChangeHead(byte[] b) {
        // Null or zero-length input shows a toast and returns before any loading dialog is opened.
        if (b == null || b.length == 0) {
            J2WToast.show(getString(R.string.head_is_null));
            return;
        }
        String _head = Base64.encodeBytes(b);
        getView().loading(getString(R.string.head_uploading));
        // 上传
        UserInfoHttp http = J2WHelper.getInstance().getRestAdapter().create(UserInfoHttp.class);

        ModelHttpChangeHeadReq req = new ModelHttpChangeHeadReq();
        req.file = _head;
        ModelHttpHead head = http.requestChangeHead(req);
        // The loading dialog opened above is closed on both branches; on success the activity is
        // also finished.
        if (isSuccess(head)) {
            J2WToast.show(head.msg);
            UserConfig.getInstance().photoUrl = head.responseData;
            UserConfig.getInstance().commit();
            J2WHelper.eventPost(new UserInfoEvent.OnUserInfoDataChanged());
            // This event carries the original raw bytes, not the Base64 string.
            J2WHelper.eventPost(new UserInfoEvent.OnPhotoCutEvent(b));
            getView().loadingClose();
            getView().activityFinish();
        } else {
            J2WToast.show(head.msg);
            getView().loadingClose();
        }
    }


}
