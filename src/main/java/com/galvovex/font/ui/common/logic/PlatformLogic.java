/*
 * Wraps ShareSDK to bind accounts on third-party platforms and to share text, images or web links
 * to Sina Weibo, QQ, QZone and WeChat. Each bind or share call looks up the platform object by
 * name from the application context. It then installs a listener that forwards the SDK's complete,
 * error and cancel events to a PlatformLogicInterface together with a platform name. Finally it
 * builds share parameters and starts authorization or sharing. Results arrive later through that
 * listener, not through return values. The QQ and WeChat share paths first check that the client
 * package is installed; if it is not, they show a tip dialog and return without sharing.
 */
package com.galvovex.font.ui.common.logic;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.TypefaceApplication;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.fontcool.utils.AppUtil;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;

import java.util.HashMap;

public class PlatformLogic {

    private static final String TAG = "PlatformLogic";

    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no other state,
     * so every caller shares this one object.
     */
    private static PlatformLogic instance;

    private PlatformLogic() {

    }

    public static PlatformLogic getInstance() {
        if (null == instance) {
            instance = new PlatformLogic();
        }
        return instance;
    }

    /**
     * Platform names suited to shareToWeChat's name argument, which is handed straight to
     * ShareSDK.getPlatform.
     */
    public static final String WECHAT_SHARE_TYPE_FRIEND = "Wechat";//微信好友
    public static final String WECHAT_SHARE_TYPE_MOMENT = "WechatMoments";//微信朋友圈

    /**
     * Counts a platform as bound only when its stored token is non-null and non-empty; both a null
     * token and "" give false.
     */
    public boolean isBind(String name) {
        Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), name);
        return null != platform.getDb().getToken() && !platform.getDb().getToken().equals("");
    }

    /**
     * Starts authorization and returns at once. The outcome comes back through onBindSuccess,
     * onBindFailed or onBindCancel, each given the same platformName the caller passed in.
     */
    public void bind(final String platformName, final PlatformLogicInterface platformLogicInterface) {
        Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), platformName);
        // The listener is installed before authorize is called, so every event of this
        // authorization reaches the caller's interface.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platformLogicInterface.onBindSuccess(platformName);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                platformLogicInterface.onBindFailed(platformName);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                platformLogicInterface.onBindCancel(platformName);
            }
        });
        // Weibo is the only platform that clears authorization cookies and gets SSOSetting(true).
        // Every other name gets false, the value the share methods' own comments mark as SSO
        // authorization.
        if (platformName.equals(SinaWeibo.NAME)) {
            ShareSDK.removeCookieOnAuthorize(true);
            platform.SSOSetting(true);
        } else
            platform.SSOSetting(false);
        platform.authorize();
    }

    /**
     * Removes the stored account and returns true. An exception from the lookup or the removal is
     * printed and turned into false, so false means the call threw, not that nothing was bound.
     */
    public boolean unbind(String name) {
        try {
            Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), name);
            platform.removeAccount();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shares to Sina Weibo as plain text, or as an image when imagePath is non-empty; the link is
     * folded into the text rather than set as a separate field.
     */
    public void shareToSina(String title, String content, String shareUrl, String imagePath, boolean isDown, final PlatformLogicInterface listener) {
        ShareSDK.removeCookieOnAuthorize(true);
        Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), SinaWeibo.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                listener.onShareSuccess(SinaWeibo.NAME);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.onShareFailed(SinaWeibo.NAME);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.onShareCancel(SinaWeibo.NAME);
            }
        });

        // A non-empty shareUrl is appended after a space. A null or empty one appends a fixed
        // share page directly: content "Hi" plus shareUrl "u" gives "Hi u", while an empty
        // shareUrl gives "Hi" followed straight by the fixed page.
        if (null != shareUrl && !shareUrl.equals("")) {
            content = content + " " + shareUrl;
        } else {
            content = content + "http://share.typeapp.example/share/weibo.htm";
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(content);
        sp.setTitle(title);
        // Starts as SHARE_TEXT and switches to SHARE_IMAGE only for a non-empty imagePath; both
        // isDown branches set the value as an image path and differ only in the log line.
        int shareType = Platform.SHARE_TEXT;
        if (!TextUtils.isEmpty(imagePath)) {
            shareType = Platform.SHARE_IMAGE;
            if (isDown) {
                sp.setImagePath(imagePath);
                L.e("share local img=" + imagePath);
            } else {
                sp.setImagePath(imagePath);
                L.e("share online img=" + imagePath);
            }
        }
        sp.setShareType(shareType);
        platform.SSOSetting(true);
        platform.share(sp);
    }

    /**
     * Shares to QQ. The type is chosen from keepStyle and whether imgUrl is empty, and the image
     * is sent as a local path or a remote URL according to isDown.
     */
    public void shareToQQ(boolean keepStyle, String title, String summary, String imgUrl, String shareUrl, boolean isDown, final PlatformLogicInterface listener) {
        // When the QQ client package is missing, only a tip dialog is shown; the listener gets no
        // callback at all in that case.
        if (!ApplicationUtil.checkInstall("com.tencent.mobileqq")) {
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.login_tip_title)                 //设置标题
                    .setMessage(R.string.login_tip_qqnull)              //设置内容
                    .setPositiveButtonText(R.string.dlgbtn_str_ok)      //设置确定按钮
                    .setRequestCode(0)                                  //设置请求code，在回调上可以查看
                    .showAllowingStateLoss();
            return;
        }


        ShareSDK.removeCookieOnAuthorize(true);
        // 有图片时默认按图片分享
        int shareType = Platform.SHARE_IMAGE;
        Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), QQ.NAME);
        // Unlike the Sina, QZone and WeChat paths, every callback here checks the listener, so
        // passing null is tolerated.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) {
                    listener.onShareSuccess(QQ.NAME);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (listener != null) {
                    listener.onShareFailed(QQ.NAME);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) {
                    listener.onShareCancel(QQ.NAME);
                }
            }
        });

        Platform.ShareParams sp = new Platform.ShareParams();
        // isDown true means imgUrl is a local file and goes to setImagePath; otherwise it is
        // passed to setImageUrl as a remote address.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (isDown) {
                sp.setImagePath(imgUrl);
                L.e("share local img=" + imgUrl);
            } else {
                sp.setImageUrl(imgUrl);
                L.e("share online img=" + imgUrl);
            }
        }
        // Cases: keepStyle true gives type 7 with title, summary and a title link (the fixed share
        // page when shareUrl is null), with or without an image. keepStyle false with an image
        // stays SHARE_IMAGE with no text or title. keepStyle false without an image gives
        // SHARE_TEXT.
        if (keepStyle) {
            shareType = 7;
            sp.setTitle(title);
            sp.setTitleUrl(null == shareUrl ? "http://share.typeapp.example/share/weibo.htm" : shareUrl);
            // Concatenating "" turns a null summary into the text "null" instead of passing null
            // on.
            sp.setText(summary + "");
        }

        if (!keepStyle && TextUtils.isEmpty(imgUrl)) {
            L.e("share SHARE_TEXT=" + summary);
            shareType = Platform.SHARE_TEXT;
            sp.setText(summary + "");
            // In the text-only case shareUrl is used as given; no fallback page replaces a null
            // value here.
            sp.setTitleUrl(shareUrl);
        }
        sp.setShareType(shareType);
        platform.SSOSetting(false);  //使用SSO授权方式
        platform.share(sp);
    }

    /**
     * Shares to QZone, always setting text, title and title link, and never setting a share type
     * explicitly. There is no install check, and the listener must be non-null because the
     * callbacks call it directly.
     */
    public void shareToQzone(boolean keepStyle, String title, String summary, String imgUrl, String shareUrl, boolean isDown, final PlatformLogicInterface listener) {
        Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), QZone.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                listener.onShareSuccess(QZone.NAME);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.onShareFailed(QZone.NAME);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.onShareCancel(QZone.NAME);
            }
        });

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(summary);
        sp.setTitle(title);
        // Only a null shareUrl falls back to the fixed share page; an empty string is passed
        // through unchanged.
        sp.setTitleUrl(null == shareUrl ? "http://share.typeapp.example/share/weibo.htm" : shareUrl);
        if (!TextUtils.isEmpty(imgUrl)) {
            if (isDown) {
                sp.setImagePath(imgUrl);
                L.e("share local img=" + imgUrl);
            } else {
                sp.setImageUrl(imgUrl);
                L.e("share online img=" + imgUrl);
            }
        }
        platform.SSOSetting(false); //使用SSO授权方式
        platform.share(sp);
    }

    /**
     * Shares to the WeChat platform named by name, for example WECHAT_SHARE_TYPE_FRIEND or
     * WECHAT_SHARE_TYPE_MOMENT. keepStyle selects a web page card; otherwise the share is text, or
     * an image when one is given.
     */
    public void shareToWeChat(Context context, String name, String title, String summary, String shareUrl, String imageUrl, boolean isDown, boolean keepStyle, final PlatformLogicInterface listener) {
        Platform platform = ShareSDK.getPlatform(TypefaceApplication.getInstance(), name);
        // A missing WeChat client package shows a tip dialog whose click handlers do nothing and
        // returns, so the listener is never called.
        if (!AppUtil.checkInstall("com.tencent.mm")) {
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.tip_title)                           //设置标题
                    .setMessage(R.string.no_weixin)                          //设置内容
                    .setPositiveButtonText(R.string.share_ok)               //设置确定按钮
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {
                        }

                        @Override
                        public void onNeutralButtonClick(int requestCode) {
                        }
                    })
                    .setRequestCode(0)                                  //设置请求code，在回调上可以查看
                    .showAllowingStateLoss();
            return;
        }

        // Every callback reports Wechat.NAME rather than the name argument, so a moments share is
        // reported under the friend platform name.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                listener.onShareSuccess(Wechat.NAME);
                L.e("onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                listener.onShareFailed(Wechat.NAME);
                throwable.printStackTrace();
                L.e("onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                listener.onShareCancel(Wechat.NAME);
            }
        });

        // The web page card always sets the url, and sets the image as a path or URL according to
        // isDown. No emptiness check is made, so a null imageUrl is passed on as is.
        if (keepStyle) {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.title = title;
            sp.text = summary;
            sp.shareType = Platform.SHARE_WEBPAGE;
            sp.url = shareUrl;
            if (isDown) {
                sp.imagePath = imageUrl;
            } else {
                sp.imageUrl = imageUrl;
            }
            platform.SSOSetting(false);
            platform.share(sp);
        } else {
            // Same text-or-image choice as shareToSina, except that a remote image goes through
            // setImageUrl instead of setImagePath.
            int shareType = Platform.SHARE_TEXT;

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText(summary);
            sp.setTitle(title);
            if (!TextUtils.isEmpty(imageUrl)) {
                shareType = Platform.SHARE_IMAGE;
                if (isDown) {
                    sp.setImagePath(imageUrl);
                } else {
                    sp.setImageUrl(imageUrl);
                }
            }
            sp.setShareType(shareType);
            platform.SSOSetting(false);
            platform.share(sp);
        }
    }
}
