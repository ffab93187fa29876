// Stand-in for the Sina Weibo SDK's Weibo (not served by any registry): holds the access token;
// SERVER is a stand-in address that nothing contacts (see AsyncWeiboRunner).
package com.weibo.net;

public class Weibo {

    public static final String SERVER = "weibo-standin://api/";

    private static final Weibo instance = new Weibo();

    private AccessToken accessToken = new AccessToken("", "");

    public static Weibo getInstance() {
        return instance;
    }

    public static String getAppKey() {
        return "";
    }

    public synchronized void setAccessToken(AccessToken token) {
        accessToken = token;
    }

    public synchronized AccessToken getAccessToken() {
        return accessToken;
    }
}
