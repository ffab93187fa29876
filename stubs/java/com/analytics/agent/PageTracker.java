// Stand-in for the analytics SDK's page agent under the name com.analytics.agent.PageTracker (Umeng, not served
// by any registry): thin names over the MobclickAgent stand-in; records, sends nothing.
package com.analytics.agent;

import com.umeng.analytics.MobclickAgent;

public class PageTracker {

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
