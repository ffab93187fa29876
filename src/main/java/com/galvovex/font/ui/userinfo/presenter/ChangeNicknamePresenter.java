/*
 * Sends a nickname change to the server and, on success, saves it locally and leaves the screen.
 * After the call the view's loading state is closed and the server message is shown as a toast on
 * both outcomes. On success UserConfig is updated, an OnUserInfoDataChanged event is posted, and
 * the view is asked to go back.
 */
package com.galvovex.font.ui.userinfo.presenter;

import android.text.TextUtils;

import com.galvovex.font.ui.common.event.UserInfoEvent;
import com.galvovex.font.ui.common.http.UserInfoHttp;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.userinfo.fragment.IChangeNicknameFragment;
import com.galvovex.font.ui.userinfo.model.ModelHttpChangeNickReq;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class ChangeNicknamePresenter extends TypefacePresenter<IChangeNicknameFragment> implements IChangeNicknamePresenter {
    @Override
    @Background
    public void requestChangeNick(String nick) {
        // A null or empty nickname stops here with a toast, so no request is made and loadingClose
        // is never reached.
        if (TextUtils.isEmpty(nick)) {
            J2WToast.show("昵称为空！");
            return;
        }
        UserInfoHttp http = J2WHelper.getInstance().getRestAdapter().create(UserInfoHttp.class);
        ModelHttpChangeNickReq req = new ModelHttpChangeNickReq();
        req.nick = nick;
        BaseModel model = http.requestChangeNick(req);
        getView().loadingClose();
        // UserConfig is updated and committed before the event is posted, so listeners that reread
        // it see the new name.
        if (isSuccess(model)) {
            L.e("" + model.toString());
            J2WToast.show(model.msg);
            UserConfig.getInstance().userName = nick;
            UserConfig.getInstance().commit();
            J2WHelper.eventPost(new UserInfoEvent.OnUserInfoDataChanged());
            getView().requestBackPress();
        } else {
            J2WToast.show(model.msg);
        }
    }
}
