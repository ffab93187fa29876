// Stand-in for the WeChat message of ShareSDK's Wechat support (not served by any registry): the
// media object a WeChat request carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
