/*
 * Turns a deep-link path plus optional values into in-app navigation. It either starts a detail,
 * settings, login or web activity through J2WHelper, or posts a HomeEvent.OnScrollViewpager event
 * that selects a home tab by index 0 to 3. Three public applyLink overloads feed two private apply
 * methods: one takes string values, given directly or taken from a Uri's path and its "id" query
 * parameter, and the other reads fontId or appH5Url from a ModelHomeHeader.ResponseDataModel. Each
 * apply returns false only for an empty path or an unknown path, and true otherwise, even when the
 * target then only shows a missing-parameter toast.
 */
package com.galvovex.font.ui.common.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.HomeEvent;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.model.ModelHomeHeader;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.settings.SettingAboutUsActivity;
import com.galvovex.font.ui.settings.SettingFeedbackActivity;
import com.galvovex.font.ui.settings.SettingMainActivity;
import com.galvovex.font.ui.themedetail.ThemeDetailActivity;
import com.galvovex.font.ui.web.WebViewActivity;

import j2w.team.common.log.L;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 功能： 推送跳转的url的一些逻辑
 */

public class DeepLinkUtils {
    /**
     * Each constant is compared with the whole path by the String switch statements, which match
     * exactly and case-sensitively, so a trailing slash or an extra segment falls to the default
     * branch and returns false.
     */
    private static final String STATIC = "/static";
    private static final String HOMELIST = "/homelist";  //首页第一个页面
    private static final String NEWFONTLIST = "/newfontlist";  //最新
    private static final String SUBJECTLIST = "/subjectlist";  //专题
    private static final String MINELIST = "/minelist"; //我的字体
    private static final String FONTDETAIL = "/fontdetail";  //字体详情
    private static final String SUBJECTDETAIL = "/subjectdetail";  //专题详情
    private static final String SETTING = "/setting";  //设置界面
    private static final String FEEDBACK = "/feedback";  //反馈界面
    private static final String ABOUTUS = "/aboutus";  //关于我们
    private static final String LOGIN = "/login";  //登录
    private static final String WEBVIEW = "/webview";  //H5跳转

    /*
    * 直接调用
    * */
    public static boolean applyLink(String deepLink, String... deepLinkValue) {
        // Values pass through unchanged: the detail and web targets read only the first one, while
        // the login target receives the whole array.
        return apply(deepLink, deepLinkValue);
    }

    /*
    * 后台返回的url
    * */
    public static boolean applyLink(Uri url) {
        if (url == null)
            return false;
        L.i("***********DeepLinkUtils url:" + url.toString());
        String id = getParamValue(url, "id");
        return apply(url.getPath(), id);
    }

    private static boolean apply(final String deepLink, final String... deepLinkValue) {
        L.i("***********DeepLinkUtils path:" + deepLink);
        // TextUtils.isEmpty accepts null, so a Uri whose getPath() is null also ends here with
        // false.
        if (TextUtils.isEmpty(deepLink)) {
            L.e("**************  跳转类型和url不可为空");
            return false;
        }
        switch (deepLink) {
            // STATIC and HOMELIST leave the switch with break and reach the final return true;
            // STATIC performs no navigation at all.
            case STATIC:
                break;
            case HOMELIST:
                intent2HomeList();
                break;
            case NEWFONTLIST:
                intent2NewFontList();
                return true;
            case SUBJECTLIST:
                intent2SubjectList();
                return true;
            case MINELIST:
                intent2MineList();
                return true;
            case FONTDETAIL:
                intent2FontDetail(deepLinkValue);
                return true;
            case SETTING:
                intent2Setting();
                return true;
            case SUBJECTDETAIL:
                intent2SubjectDetail(deepLinkValue);
                return true;
            case FEEDBACK:
                intent2Feedback();
                return true;
            case ABOUTUS:
                intent2AboutUs();
                return true;
            case LOGIN:
                // The path itself is forwarded together with the values, under "deeplink_type" and
                // "deeplink_value", in the bundle given to LoginActivity.
                intent2Login(deepLink, deepLinkValue);
                return true;
            case WEBVIEW:
                intent2Webview(deepLinkValue);
                return true;

            default:
                return false;
        }
        return true;
    }

    private static void intent2Webview(String[] deepLinkValue) {
        // The length check covers a call with no varargs. A null or empty first value shows the
        // parameter_lose toast instead of opening the page, and the two detail targets below
        // follow the same rule.
        if (deepLinkValue.length > 0 && !TextUtils.isEmpty(deepLinkValue[0])) {
            Bundle data = new Bundle();
            data.putString("bundle_url_key", deepLinkValue[0]);
            J2WHelper.intentTo(WebViewActivity.class, data);
        } else {
            J2WToast.show(J2WHelper.getInstance().getString(R.string.parameter_lose));
        }
    }

    private static void intent2Login(String deepLink, String[] deepLinkValue) {
        Bundle data = new Bundle();
        data.putString("deeplink_type", deepLink);
        data.putStringArray("deeplink_value", deepLinkValue);
        J2WHelper.intentTo(LoginActivity.class, data);
    }

    private static void intent2AboutUs() {
        J2WHelper.intentTo(SettingAboutUsActivity.class);
    }

    private static void intent2Feedback() {
        J2WHelper.intentTo(SettingFeedbackActivity.class);
    }

    private static void intent2Setting() {
        J2WHelper.intentTo(SettingMainActivity.class);
    }

    private static void intent2SubjectDetail(String... deepLinkValue) {
        if (deepLinkValue.length > 0 && !TextUtils.isEmpty(deepLinkValue[0])) {
            Bundle data = new Bundle();
            data.putString("id", deepLinkValue[0]);
            J2WHelper.intentTo(ThemeDetailActivity.class, data);
        } else {
            J2WToast.show(J2WHelper.getInstance().getString(R.string.parameter_lose));
        }
    }

    private static void intent2FontDetail(String... deepLinkValue) {
        if (deepLinkValue.length > 0 && !TextUtils.isEmpty(deepLinkValue[0])) {
            Bundle data = new Bundle();
            data.putString("fontid", deepLinkValue[0]);
            J2WHelper.intentTo(FontDetailActivity.class, data);
        } else {
            J2WToast.show(J2WHelper.getInstance().getString(R.string.parameter_lose));
        }
    }

    private static void intent2HomeList() {
        // Home tabs are chosen by index: 0 home list, 1 newest, 2 subjects, 3 my fonts.
        J2WHelper.eventPost(new HomeEvent.OnScrollViewpager(0));
    }

    private static void intent2NewFontList() {
        J2WHelper.eventPost(new HomeEvent.OnScrollViewpager(1));
    }

    private static void intent2SubjectList() {
        J2WHelper.eventPost(new HomeEvent.OnScrollViewpager(2));
    }

    private static void intent2MineList() {
        J2WHelper.eventPost(new HomeEvent.OnScrollViewpager(3));
    }

    private static String getParamValue(Uri uri, String key) {
        // getQueryParameter yields null for an absent key; both null and "" are normalised to "".
        String param = uri.getQueryParameter(key);
        return TextUtils.isEmpty(param) ? "" : param;
    }

    public static boolean applyLink(final String deepLink, ModelHomeHeader.ResponseDataModel responseDataModel) {
        return apply(deepLink, responseDataModel);
    }

    /**
     * Routes the same paths as the string version but takes its values from fields of the response
     * model.
     */
    private static boolean apply(final String deepLink, ModelHomeHeader.ResponseDataModel responseDataModel) {
        // The model is dereferenced here, before the path is checked, so callers must pass a
        // non-null model even when the path is empty.
        L.i("***********DeepLinkUtils model:" + responseDataModel.toString());
        if (TextUtils.isEmpty(deepLink)) {
            L.e("**************  跳转类型和url不可为空");
            return false;
        }
        switch (deepLink) {
            case STATIC:
                break;
            case ABOUTUS:
                intent2AboutUs();
                return true;
            case HOMELIST:
                intent2HomeList();
                break;
            case NEWFONTLIST:
                intent2NewFontList();
                return true;
            case SUBJECTLIST:
                intent2SubjectList();
                return true;
            case MINELIST:
                intent2MineList();
                return true;
            case FONTDETAIL:
                // fontId goes through the same empty check as the string route, so an empty id
                // shows the toast.
                intent2FontDetail(responseDataModel.fontId);
                return true;
            // SUBJECTDETAIL and LOGIN return true here without starting any screen.
            case SUBJECTDETAIL:
                return true;
            case LOGIN:
                return true;
            case SETTING:
                intent2Setting();
                return true;
            case FEEDBACK:
                intent2Feedback();
                return true;
            case WEBVIEW:
                // appH5Url is wrapped in a one-element array so the shared web target can check
                // its first value.
                intent2Webview(new String[]{responseDataModel.appH5Url});
                return true;
            default:
                return false;
        }
        return true;
    }
}
