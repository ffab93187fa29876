/*
 * Checks for an app update from the settings screen. It shows a loading message, lazily creates a
 * SettingHttp client and sends an empty base request. It then closes the loader and either passes
 * the result to AppUpdateUtil or shows a connection-failure toast.
 */
package com.galvovex.font.ui.settings.presenter;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.http.SettingHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.AppUpdateUtil;
import com.galvovex.font.ui.settings.ISettingMainActivity;
import com.galvovex.font.ui.settings.model.ModelHttpResultCheckUpdate;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class SettingMainPresenter extends TypefacePresenter<ISettingMainActivity> implements ISettingMainPresenter {

    public boolean mIsCacheClearing;

    private SettingHttp http;

    @Override
    @Background
    public void checkUpdate() {
        getView().loading(J2WHelper.getInstance().getString(R.string.update_checking), true);
        // The client is created on the first check and reused after that.
        if (null == http)
            http = J2WHelper.getInstance().getRestAdapter().create(SettingHttp.class);
        // A bare BaseModelReq is sent; the check adds no parameters of its own.
        ModelHttpResultCheckUpdate model = http.checkUpdate(new BaseModelReq());
        // The loader is closed before the result is examined, so it never stays up after either
        // outcome.
        getView().loadingClose();
        if (isSuccess(model)) {
            L.e("check update success");
            // Only a successful response is passed on; deciding whether to prompt is left to
            // AppUpdateUtil.
            AppUpdateUtil.checkUpdateResult(model, false);
        } else {
            L.e("check update failed");
            J2WToast.show(J2WHelper.getInstance().getString(R.string.str_settingsOthersActivity_connect_fail));
        }
    }
}
