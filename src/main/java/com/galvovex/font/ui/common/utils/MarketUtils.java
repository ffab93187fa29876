/*
 * Opens this app's own store listing in an installed app-store client chosen from a fixed set of
 * store package names. The static block fills that set once, when the class loads. intentToMarket
 * walks the installed packages in the order the package manager returns them, launches the first
 * one found in the set and then stops; when none is installed, nothing happens.
 */
package com.galvovex.font.ui.common.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import j2w.team.mvp.presenter.J2WHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    /**
     * Matched with List.contains, so each entry must equal an installed package name exactly.
     */
    private static List<String> totalMarketPackages = new ArrayList<>();

    static {
        totalMarketPackages.add("com.lenovo.leos.appstore");
        totalMarketPackages.add("com.android.vending");
        totalMarketPackages.add("com.xiaomi.market");
        totalMarketPackages.add("com.qihoo.appstore");
        totalMarketPackages.add("com.wandoujia.phoenix2");
        totalMarketPackages.add("com.baidu.appsearch");
        totalMarketPackages.add("com.tencent.android.qqdownloader");
        totalMarketPackages.add("com.tencent.qqpimsecure");
        totalMarketPackages.add("com.huawei.appmarket");
        totalMarketPackages.add("com.huawei.appmarket");
        totalMarketPackages.add("com.dragon.android.pandaspace");
        totalMarketPackages.add("com.hiapk.marketpho");
        totalMarketPackages.add("com.yingyonghui.market");
        totalMarketPackages.add("com.mappn.gfan");
        totalMarketPackages.add("com.pp.assistant");
        totalMarketPackages.add("com.oppo.market");
        totalMarketPackages.add("cn.goapk.market");
        totalMarketPackages.add("zte.com.market");
        totalMarketPackages.add("com.yulong.android.coolmart");
        totalMarketPackages.add("com.coolapk.market");
    }

    /**
     * 跳转到应用市场
     */
    public static void intentToMarket() {
        List<PackageInfo> packageInfos = J2WHelper.getInstance().getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (totalMarketPackages.contains(packageInfo.packageName)) {
                Uri uri = Uri.parse("market://details?id=" + J2WHelper.getInstance().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(packageInfo.packageName);
                // NEW_TASK lets the store open even when the context returned by
                // J2WHelper.getInstance() is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                J2WHelper.getInstance().startActivity(intent);
                break;
            }
        }
    }

}
