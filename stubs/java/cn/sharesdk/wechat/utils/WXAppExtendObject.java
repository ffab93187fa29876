// Stand-in for the app-extend media object of ShareSDK's Wechat support (not served by any
// registry): the extra info WeChat hands back to the app.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
