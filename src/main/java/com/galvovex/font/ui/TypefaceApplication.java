/*
 * Application subclass that fills in the J2W framework's hooks: it stamps each HTTP request with a
 * token header and device query parameters, builds the REST adapter on the current URL, reports
 * page resume and pause to Umeng analytics, and supplies the typeface, fragment layouts, image
 * cache size and a Referer header for image loads.
 */
package com.galvovex.font.ui;

import android.graphics.Typeface;

import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.AppConstants;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.NetworkUtils;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.common.utils.UrlUtils;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import j2w.team.J2WApplication;
import j2w.team.common.log.L;
import j2w.team.modules.http.J2WRequestInterceptor;
import j2w.team.modules.http.J2WRestAdapter;
import j2w.team.mvp.J2WIView;
import j2w.team.mvp.model.J2WBaseModel;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.InputStream;

public class TypefaceApplication extends J2WApplication {

    private static TypefaceApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so getInstance returns the system-created application after startup.
        instance = this;
    }

    public static TypefaceApplication getInstance() {
        // Before onCreate runs this constructs and caches a separate instance, which onCreate
        // later replaces.
        if (instance == null) {
            instance = new TypefaceApplication();
        }
        return instance;
    }

    @Override
    public void setRequestFacade(J2WRequestInterceptor.RequestFacade request) {
        // 携带登录令牌
        request.addHeader("accesstoken", AppConfig.getInstance().accesstoken);
        // 上传设备信息
        request.addQueryParam("userId", UserConfig.getInstance().userId);
        // Manufacturer and model are joined with '#' into one value.
        request.addQueryParam("", AppConstants.DEVICE_FACTORY + "#" + AppConstants.DEVICE_MODEL);
        request.addQueryParam("", "android");
        request.addQueryParam("", AppConstants.DEVICE_VERSION);
        request.addQueryParam("app", "typeface");
        request.addQueryParam("", ApplicationUtil.getAppClientVersion());
        request.addQueryParam("", CommonUtils.getMetaInfo("UMENG_CHANNEL", "founder"));
        request.addQueryParam("", NetworkUtils.getNetType());
        request.addQueryParam("", NetworkUtils.getCellularType());
        request.addQueryParam("", NetworkUtils.getDeviceIMEI());
    }

    @Override
    public void onResume(J2WIView baseView) {
        super.onResume(baseView);
        // The Umeng onResume and onPause calls use the view's context, one of each per screen
        // shown.
        MobclickAgent.onResume(baseView.getContext());
    }

    @Override
    public void onPause(J2WIView baseView) {
        super.onPause(baseView);
        MobclickAgent.onPause(baseView.getContext());
    }

    @Override
    public J2WRestAdapter getRestAdapter() {
        // A new adapter is built on each call, so a change to UrlUtils.getCurrentUrl() reaches the
        // next adapter requested.
        return J2WHelper.getJ2WRestBuilder().setEndpoint(UrlUtils.getCurrentUrl()).build();
    }

    @Override
    public InputStream[] getCertificatesInputStream() {
        // No certificate streams are supplied.
        return new InputStream[0];
    }

    @Override
    public boolean isLogOpen() {
        return false;
    }

    @Override
    public Typeface getTypeface() {
        return TypefaceUtils.getInstance().getAppTypeface();
    }

    @Override
    public void onHttpCallback(J2WBaseModel rs) {
        // Only logs the response code; no other handling happens for responses here.
        L.i("**********请求网络回来啦 code:" + rs.code);
    }

    @Override
    public void onCommonLoadImage(final Request.Builder builder) {
        super.onCommonLoadImage(builder);
        // Added after the framework's own setup so every common image request carries this
        // Referer.
        builder.addHeader("Referer", "https://pic.imagehost.example");
    }

    @Override
    public int fragmentEmptyLayout() {
        return R.layout.fragment_empty_default;
    }

    @Override
    public int fragmentErrorLayout() {
        return R.layout.fragment_httperror_default;
    }

    @Override
    public int fragmentLoadingLayout() {
        return R.layout.fragment_loading_default;
    }

    @Override
    public int getImgCacheSize() {
        // Evaluates to 314,572,800.
        return 300 * 1024 * 1024;
    }

}
