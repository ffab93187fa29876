// Stand-in for ShareSDK's QQ platform (sign-in/share service, not served by any registry): its name,
// for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
