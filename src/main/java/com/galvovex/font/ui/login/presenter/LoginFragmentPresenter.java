/*
 * Runs third-party login for the login fragment. It first checks that the QQ or WeChat client is
 * installed, then runs ShareSDK authorization, and on success hands the account's id, name and
 * icon to the view's thirdLogin. thirdAccountLogin sends a profile to the server, switches the app
 * to the returned user and reports the outcome. Outcomes reach listeners as LoginEvent.onLogin
 * tagged with the caller's requestCode. The view's loading indicator is closed on each failure
 * path and after the server reply.
 */
package com.galvovex.font.ui.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.login.fragment.ILoginFragment;
import com.galvovex.font.ui.login.model.ModelUserLogin;
import com.galvovex.font.ui.login.model.ModelWechatExtra;
import com.galvovex.font.ui.login.model.ModellHttpReqThirdLogin;
import com.google.gson.Gson;

import j2w.team.common.log.L;
import j2w.team.modules.appconfig.PropertyCallback;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.HashMap;

public class LoginFragmentPresenter extends TypefacePresenter<ILoginFragment> implements ILoginFragmentPresenter {

    /**
     * Account API client built from the shared REST adapter on the first thirdAccountLogin call
     * and reused after that.
     */
    private UserAccountHttp http;

    @Override
    public void startQQOauth(Context context, final int requestCode) {
        //未安装QQ时提示用户
        boolean isInstallQQ = ApplicationUtil.checkInstall("com.tencent.mobileqq");
        // Without the client no authorization is attempted: the loading indicator is closed and a
        // dialog is shown, but no LoginEvent is posted, so listeners waiting on requestCode get
        // nothing on this path.
        if (!isInstallQQ) {
            getView().loadingClose();
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.login_tip_title)
                    .setMessage(R.string.login_tip_qqnull)
                    .setPositiveButtonText(R.string.dlgbtn_str_ok)
                    .setRequestCode(0).showAllowingStateLoss();
            return;
        }
        Platform qzone = ShareSDK.getPlatform(context, QQ.NAME);
        // The listener captures requestCode, so every event it posts is tagged for the caller that
        // started this login.
        qzone.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = plat.getDb();
                String token = db.getToken();
                String qq_id = db.getUserId();//qq的唯一标识
                String qq_name = db.getUserName();
                String qq_icon = db.getUserIcon();
                String stringb = "qq_id=" + qq_id + "\n" + "qq_name=" + qq_name + "\n" + "qq_icon=" + qq_icon;
                L.e("" + stringb);
                // An empty user id counts as failure even though authorization completed, and it
                // is reported the same way as onError.
                if (TextUtils.isEmpty(qq_id)) {
                   J2WToast.show(J2WHelper.getInstance().getString(R.string.login_failed));
                    getView().loadingClose();
                    J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));
                    return;
                }

                // QQ supplies no union id, so an empty unionCode is sent and the QQ user id goes
                // in the openid slot; the loading indicator is left open on this path.
                getView().thirdLogin("2", "", qq_id, qq_name, qq_icon, requestCode);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                J2WToast.show(J2WHelper.getInstance().getString(R.string.login_failed));
                getView().loadingClose();
                J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                J2WToast.show(getString(R.string.login_cancel));
                getView().loadingClose();
                J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));

            }
        });

        // The listener and settings must be in place before authorize() starts the flow whose
        // result arrives through that listener.
        qzone.SSOSetting(false);

        ShareSDK.removeCookieOnAuthorize(true);
        qzone.authorize();
    }

    @Override
    public void startWeChatOauth( Context context, final int requestCode) {
        //未安装微信时提示用户
        boolean isInstallWX = ApplicationUtil.checkInstall("com.tencent.mm");
        if (!isInstallWX) {
            getView().loadingClose();
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.login_tip_title)
                    .setMessage(R.string.login_tip_wxnull)
                    .setPositiveButtonText(R.string.dlgbtn_str_ok)
                    .setRequestCode(0).showAllowingStateLoss();
            return;
        }
        Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);

        wechat.setPlatformActionListener(new PlatformActionListener() {

            @Override

            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {

                PlatformDb db = platform.getDb();
                String token = db.getToken();
                String wx_id = db.getUserId();
                String wx_name = db.getUserName();
                String wx_icon = db.getUserIcon();

                String stringb = "weixin_id=" + wx_id + "\n" + "weixin_name=" + wx_name + "\n" + "weixin_icon=" + wx_icon;
                L.e("" + stringb);
                //获取其余信息的json
                String wx_Extra = platform.getDb().exportData();
                L.e("extra received=" + !TextUtils.isEmpty(wx_Extra));
                ModelWechatExtra wechatExtra = null;
                // A parse exception is only printed and leaves wechatExtra null; Gson also returns
                // null for a null string, so both cases fall into the failure branch below.
                try {
                    wechatExtra = new Gson().fromJson(wx_Extra, ModelWechatExtra.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Login goes on only with a non-empty unionid, which is sent as unionCode while
                // the WeChat user id is sent as openid.
                if (wechatExtra != null && !TextUtils.isEmpty(wechatExtra.unionid)) {
                    getView().thirdLogin("1", wechatExtra.unionid, wx_id, wx_name, wx_icon, requestCode);
                } else {
                    getView().loadingClose();
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.login_failed));
                    J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                getView().loadingClose();
                J2WToast.show(getString(R.string.login_failed));
                J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                getView().loadingClose();
                J2WToast.show(getString(R.string.login_cancel));
                J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));
            }
        });

        wechat.SSOSetting(true);

        ShareSDK.removeCookieOnAuthorize(true);

        wechat.authorize();
    }


    @Background
    @Override
    public void thirdAccountLogin(String type, final String unionCode, String openidCode, String nick, String showPicUrl, final int requestCode) {

        if (http == null) {
            http = J2WHelper.getInstance().getRestAdapter().create(UserAccountHttp.class);
        }
        ModellHttpReqThirdLogin model = new ModellHttpReqThirdLogin();
        model.openId = openidCode;
        model.unionId = unionCode;
        model.showPicUrl = showPicUrl;
        model.nick = nick;
        model.userType = type;
        final ModelUserLogin result = http.doThirdLogin(model);
        // The indicator is closed before the result is checked, so both branches leave it closed.
        // Success needs isSuccess(result), a non-null responseData and a non-empty userId; a reply
        // that passes isSuccess but has an empty userId is still reported as failure.
        getView().loadingClose();

        // 登录成功
        if (isSuccess(result) && result.responseData != null && !TextUtils.isEmpty(result.responseData.userId)) {
            //先退出当前用户配置
            UserConfig.getInstance().logout();
            // The old user's config is logged out first. User info is written and STATE_SUCCESS is
            // posted only in onSuccess, once the config for the new userId is ready, so the
            // profile lands in the new user's config. If onSuccess never runs, no event is posted.
            AppConfig.getInstance().updateCurrentUserId(result.responseData.userId, new PropertyCallback() { //当前用户的config初始化好后，再更新用户信息
                @Override
                public void onSuccess() {
                    UserConfig.getInstance().updateUserInfo(result.responseData);
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.login_success));
                    J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_SUCCESS,requestCode));
                }
            });
        } else {//否则提示用户登录失败
                J2WToast.show(J2WHelper.getInstance().getString(R.string.login_failed));
                J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_FAIL,requestCode));
        }
    }

    @Background
    @Override
    public void getFonts(String appModelId, String appModelVersionValue, String fontIds, String templateid, String moppVersionValue, int requestCode ,ModelUserLogin modelUserLogin ) {
    }
}
