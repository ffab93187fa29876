// Stand-in for ShareSDK's SinaWeibo platform (sign-in/share service, not served by any registry): its name,
// for ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
