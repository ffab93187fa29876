/*
 * Stateless conversions plus a little cached static state. Sizes convert between dp, sp and px
 * from display metrics, and strings are hashed to lowercase MD5 hex. The screen width and height
 * are cached in static fields after the first lookup and share one DisplayMetrics instance. The
 * two click guards share lastClickTime, so calling one moves the other's reference point. It also
 * reads manifest meta-data, sums list item heights, and maps a score string onto a rating bar
 * value.
 */
package com.galvovex.font.ui.common.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class CommonUtils {

    // 1秒钟内点击同一个按钮无效
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static int dp2px(float dpVal) {
        // The added 0.5 makes the int cast round to nearest. For example, 10dp at density 2.0
        // gives 20.5, which is cast to 20; 10dp at density 1.5 gives 15.5, cast to 15.
        return (int) dp2px(J2WHelper.getInstance().getResources(), dpVal);
    }

    /**
     * <p>Convert Dp to Pixel</p>
     */
    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * <p>Convert Sp to Pixel</p>
     */
    public static float sp2px(Resources resources, float sp) {
        // scaledDensity includes the user's font-size setting, so the result changes with system
        // text size; no rounding is applied.
        final float scale = resources.getDisplayMetrics().scaledDensity;

        return sp * scale;
    }

    /**
     * 获取程序中的配置信息
     *
     * @param name
     * @param defaultValue
     * @return
     */
    public static String getMetaInfo(String name, String defaultValue) {
        ApplicationInfo appInfo = null;
        PackageManager pm = J2WHelper.getInstance().getPackageManager();
        try {
            appInfo = pm.getApplicationInfo(J2WHelper.getInstance().getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
        // Any meta-data type, such as an integer or a boolean, is returned through toString. A
        // missing key or a missing package gives back defaultValue.
        if (appInfo != null && appInfo.metaData != null && appInfo.metaData.get(name) != null) {
            Object obj = appInfo.metaData.get(name);
            if (obj != null) {
                defaultValue = obj.toString();
            }
        }
        return defaultValue;
    }

    /**
     * 对String进行MD5加密，返回String
     */
    public static String Md5Encrypt(String beforeMd5) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            messageDigest.update(beforeMd5.getBytes());
            byte[] b = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aB : b) {
                // Each byte is split into two 4-bit halves, and the mask keeps negative bytes from
                // sign-extending. The 16-byte digest therefore always becomes 32 hex characters.
                sb.append(Integer.toHexString((aB >> 4) & 0xf));
                sb.append(Integer.toHexString(aB & 0xf));
            }
            String result = sb.toString().toLowerCase();
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if the MD5 algorithm is unavailable; callers then receive null.
        return null;
    }


    private static int screenWidth;
    private static int screenHeight;
    private static DisplayMetrics displayMetrics;

    /**
     * 获取屏幕的宽度(px)
     *
     * @return
     */
    public static int getScreenWidth() {
        Activity activity = J2WHelper.getScreenHelper().currentActivity();
        return getScreenWidth(activity);
    }

    /**
     * 获取屏幕的宽度(px)
     *
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        // The first non-zero width is cached for the life of the process, so later rotations or
        // window changes are not seen. A null activity returns 0 and caches nothing.
        if (screenWidth != 0) {
            return screenWidth;
        }
        if (activity == null) {
            return 0;
        }

        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕的高度(px)
     *
     * @return
     */
    public static int getScreenHeight() {
        Activity activity = J2WHelper.getScreenHelper().currentActivity();
        return getScreenHeight(activity);
    }

    /**
     * 获取屏幕的高度(px)
     *
     * @return
     */
    public static int getScreenHeight(Activity activity) {
        // Same caching as the width: the height is frozen at its first non-zero value.
        if (screenHeight != 0) {
            return screenHeight;
        }
        if (activity == null) {
            return 0;
        }
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        return screenHeight;
    }

    /**
     * 获取状态栏的高度(px)
     *
     * @return
     */
    public static int getDecorViewHeight() {
        Rect rect = new Rect();
        J2WHelper.getScreenHelper().currentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame equals the status bar height while the bar is
        // shown.
        return rect.top;
    }

    public static int getTotalHeightofListView(ListView listView) {
        if (listView == null)
            return 0;
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height. Divider heights and list padding are not added.
            mView.measure(0, 0);
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * 防止按钮重复点击
     *
     * @return 大于1秒返回true，否则返回false
     */
    public static boolean isNotDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // On the first call lastClickTime is 0, so the result is true. Because the time is updated
        // even when false is returned, steady taps under 1000 ms apart keep returning false.
        long timeD = currentTime - lastClickTime;
        if (timeD > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 点击事件连续点击
     *
     * @return
     */
    public static boolean isSeriesClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // A tap within 300 ms of the last call to either guard counts as a series click.
        if (timeD < 300) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 字符串是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {

        if (TextUtils.isEmpty(str)) {

            return false;
        }
        // matches() requires the whole string to be ASCII digits, so "12a", "-3" and "1.5" give
        // false. Empty and null strings were already rejected above.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 把字体评分处理成评分条显示的分数
     *
     * @param score_str
     * @return
     */
    public static float getScoreOnRatingbar(String score_str) {
        try {
            if (score_str.contains(".")) {
                // 分 整数部分
                int score_int = Integer.parseInt(score_str.substring(0, score_str.indexOf(".")));
                // 分 小数部分
                int score_decimal = 0;
                try {
                    score_decimal =
                            Integer.parseInt(score_str
                                    .substring(score_str.indexOf(".") + 1, score_str.indexOf(".") + 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (score_int == 0) {
                    return 0f;
                }
                // Maps the integer part and the first decimal digit onto a 5-point bar. For
                // example, "4.5" gives (4*98 + 9 + 5*8) * 5 / 490 = 441 * 5 / 490 = 4.5. An
                // integer part of 0, as in "0.9", gives 0.
                float score_final = (score_int * 98 + 9 + score_decimal * 8) * 5f / 490;

                L.e("score_int=" + score_int + "   score_decimal=" + score_decimal
                        + "  score final = " + score_final);
                return score_final;

            } else {
                // A string without a dot is used as is; for example, "3" gives 3.0.
                return Integer.parseInt(score_str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null input or an unparsable integer part falls back to 1.
        return 1f;
    }

    /**
     * px转sp
     *
     * @param pxValue
     * @return
     */
    public static int px2sp(float pxValue, float fontScale) {

        // Adding 0.5 before the cast rounds to nearest. For example, 31px at fontScale 2.0 is 15.5
        // plus 0.5, which gives 16.
        return (int) (pxValue / fontScale + 0.5f);
    }

}
