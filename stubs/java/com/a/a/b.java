// Stand-in for the analytics SDK's agent under its obfuscated name com.a.a.b (Umeng, not served by any
// registry): thin names over the MobclickAgent stand-in; records, sends nothing.
package com.a.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class b {

    public static void a(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void b(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }
}
