// Stand-in for ShareSDK's WechatHandlerActivity (not served by any registry): the activity WeChat
// starts in the app. The stand-in WeChat request is the starting intent: EXTRA_COMMAND
// COMMAND_GET_MESSAGE calls onGetMessageFromWXReq; COMMAND_SHOW_MESSAGE calls onShowMessageFromWXReq
// with a message whose WXAppExtendObject carries the EXTRA_EXT_INFO text (none without it). Then
// the activity finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_COMMAND = "standin.wechat.command";
    public static final String EXTRA_EXT_INFO = "standin.wechat.extInfo";
    public static final int COMMAND_GET_MESSAGE = 1;
    public static final int COMMAND_SHOW_MESSAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage msg = new WXMediaMessage();
        int command = getIntent().getIntExtra(EXTRA_COMMAND, 0);
        if (command == COMMAND_GET_MESSAGE) {
            onGetMessageFromWXReq(msg);
        } else if (command == COMMAND_SHOW_MESSAGE) {
            String extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
            if (extInfo != null) {
                WXAppExtendObject obj = new WXAppExtendObject();
                obj.extInfo = extInfo;
                msg.mediaObject = obj;
            }
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
