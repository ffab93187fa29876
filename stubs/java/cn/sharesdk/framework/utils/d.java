// Stand-in for ShareSDK's logger (not served by any registry), as the project's own
// cn/sharesdk/framework/statistics/b/f.java calls it: warnings go to the Android log.
package cn.sharesdk.framework.utils;

import android.util.Log;

public class d {

    private static final d instance = new d();

    public static d a() {
        return instance;
    }

    public void w(Throwable t) {
        Log.w("ShareSDK", t);
    }
}
