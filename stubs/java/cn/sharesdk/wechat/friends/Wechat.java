// Stand-in for ShareSDK's Wechat platform (sign-in/share service, not served by any registry): its
// name, for ShareSDK.getPlatform, and its share parameters (the fields of Platform.ShareParams).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {
    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
