/*
 * Handles WeChat requests delivered through ShareSDK's handler activity. A get-message request
 * starts the app's launch activity, and a show-message request carrying an app-extend object shows
 * its extInfo as a toast.
 */
package com.galvovex.font.ui.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import j2w.team.common.log.L;
import j2w.team.modules.toast.J2WToast;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        L.e("WXEntryActivity onGetMessageFromWXReq");
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend payloads are shown; a null message or any other media object is only
        // logged.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            J2WToast.show(obj.extInfo);
        }
        L.e("WXEntryActivity onShowMessageFromWXReq");
    }
}
