/*
 * Drives the home activity: builds the four bottom tabs and their fragments when the screen's data
 * is read, handles the press-again-to-exit back key, reports first font downloads to the server
 * and refreshes the stored access token. Network calls and the back-key wait sit in methods marked
 * Background, and results go back to the activity through getView().
 */
package com.galvovex.font.ui.home.presenter;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.bean.ModelHttpReqFontDownload;
import com.galvovex.font.ui.home.IHomeActivity;
import com.galvovex.font.ui.home.fragment.FontRankFragment;
import com.galvovex.font.ui.home.fragment.MainFragment;
import com.galvovex.font.ui.home.fragment.NewProductFragment;
import com.galvovex.font.ui.home.fragment.SubjectFragment;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.home.model.ModelToken;
import com.galvovex.font.ui.home.model.ModelTokenReq;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.modules.threadpool.J2WStack;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WHelper;

public class HomePresenter extends TypefacePresenter<IHomeActivity> implements IHomePresenter {

    /**
     * True during the two seconds after a first back press; a second press in that window leaves
     * the app.
     */
    private boolean isExit;

    @Override
    public void readData(Bundle extras) {
        // The parent's readData runs first, then the tab pager is built.
        super.readData(extras);
        //初始化页面
        requestPermission();
    }

    /**初始化View*/
    private void requestPermission() {
        getView().initViewPager(getModelPagers(), 3);
    }

    /**
     * Tab order here must match the index order of the HomeConstants tab arrays: main, new
     * product, subject, ranking.
     */
    private ModelPager[] getModelPagers() {
        ModelPager modelPager1 = createViewPagerModel(0);
        modelPager1.fragment = MainFragment.getInstance();

        ModelPager modelPager2 = createViewPagerModel(1);
        modelPager2.fragment = NewProductFragment.getInstance();

        ModelPager modelPager3 = createViewPagerModel(2);
        modelPager3.fragment = SubjectFragment.getInstance();

        ModelPager modelPager4 = createViewPagerModel(3);
        modelPager4.fragment = FontRankFragment.getInstance();

        return new ModelPager[]{modelPager1, modelPager2, modelPager3, modelPager4};
    }

    /**
     * Looks up title, default icon and selected icon by the same index, so index must be 0 to 3.
     */
    private ModelPager createViewPagerModel(int index) {
        ModelPager modelPager = new ModelPager();
        modelPager.position = index;
        modelPager.title = J2WHelper.getInstance().getString(HomeConstants.NAME_TABS[index]);
        modelPager.iconDefault = HomeConstants.ICON_TABS_DEFAULT[index];
        modelPager.icon = HomeConstants.ICON_TABS_SELECTED[index];
        return modelPager;
    }

    @Background(BackgroundType.WORK)
    @J2WStack
    @Override
    public void onBackPress() {
        if (!isExit) {
            isExit = true;
            J2WToast.show(getString(R.string.press_again_to_exit_program));
            // Blocks this worker thread for 2000 ms and then clears the flag, which sets the
            // double-press window.
            SystemClock.sleep(2000);
            isExit = false;
        } else {
            // Second press within the window: closes every activity except the main one.
            J2WHelper.getScreenHelper().popAllActivityExceptMain(null);
        }
    }

    @Background
    @Override
    public void uploadDownloadEvent(Font font) {
        // Reports only for a non-null font whose downloadSize is zero or less; fonts with a
        // positive size send nothing.
        if (font!= null && font.downloadSize<=0){
            HomeHttp  http = J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class);
            ModelHttpReqFontDownload req = new ModelHttpReqFontDownload();
            req.fontId = font.id;
            req.versionId = font.font_version;
            req.userId = UserConfig.getInstance().userId;
            http.onFontdownload(req);
        }
    }

    @Background
    @Override
    public void updateToken() {
        HomeHttp httpService = J2WHelper.initRestAdapter().create(HomeHttp.class);
        ModelTokenReq requestModel = new ModelTokenReq();
        requestModel.secretKey = "YOUR_SECRET_KEY";
        requestModel.appKey = "YOUR_APP_KEY";
        ModelToken responseModel = httpService.requestToken(requestModel);

        // The token is stored and committed only when the call succeeds and returns non-empty
        // data; otherwise the old value stays.
        if (isSuccess(responseModel) &&!TextUtils.isEmpty(responseModel.data)){
            AppConfig.getInstance().accesstoken = responseModel.data;
            AppConfig.getInstance().commit();
        }
        // Runs whether or not the token was updated.
        getView().activityFinish();
    }
}
