/*
 * Defines analytics event descriptors and reports them through the analytics SDK's MobclickAgent.
 * Each constant is a three-element array of event ID, attribute key and label, in the same order
 * as the parameters of uploadEvent. Reporting is skipped whenever J2WHelper says logging is open,
 * so events are sent only while the log switch is off.
 */
package com.galvovex.font.ui.common.utils;

import com.umeng.analytics.MobclickAgent;

import j2w.team.mvp.presenter.J2WHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计工具类
 * 
 */
public class UmengUtils {

    /************************** 首页点击事件 ****************************/

    // 首页事件
    public static final String[] Home_Event = new String[] { "HomeEvent", "tab_click", "" };

    // 首页-推荐-最新|精品|专题

    public static final String[] Home_Recomend_NewFont = new String[] { "RecomendEvent", "type_click", "推荐新品点击" };

    /**
     * Shares its event ID and key with the other two recommend constants; only the label tells the
     * new, good and subject entries apart.
     */
    public static final String[] Home_Recomend_GoodFont = new String[] { "RecomendEvent", "type_click", "推荐精品点击" };

    public static final String[] Home_Recomend_Subject = new String[] { "RecomendEvent", "type_click", "推荐专题点击" };

    // 首页-新品的字体详情列表界面点击次数

    public static final String[] Home_NewProduct_FontClick = new String[] { "NewEvent", "list_click", "" };

    // 首页-专题-字体详情界面点击次数

    public static final String[] Home_Subject_FontClick = new String[] { "SpecialEvent", "list_click", "" };

    // 搜索关键字

    public static final String[] Search_Event = new String[] { "SearchEvent", "search_times", "搜索关键字" };

    // 搜索-搜索结果-点击字体
    public static final String[] Search_Click_font = new String[] { "SearchResult", "list_click", "被点击字体名称" };

    // 搜索-搜索结果为空
    public static final String[] Search_Empty = new String[] { "SearchResult", "list_click", "搜索结果为空" };

    // 字体详情界面-下载次数
    public static final String[] FontDetail_Download = new String[] { "FontDetails", "button_click", "下载量" };

    // 字体详情界面-标签
    public static final String[] FontDetail_TagClick = new String[] { "FontDetails", "button_click", "标签" };

    // 登录
    public static final String[] UserCenter_Login = new String[] { "UserCenter", "button_click", "登录按钮" };

    // 清除缓存成功点击次数
    public static final String[] Setting_clearCache_success = new String[] { "SetEvent", "button_click", "清除缓存成功" };

    // 清除缓存失败点击次数
    public static final String[] Setting_clearCache_failed = new String[] { "SetEvent", "button_click", "清除缓存失败" };

    // 检查版本点击次数
    public static final String[] Setting_checkupdate = new String[] { "SetEvent", "button_click", "检测版本" };

    // 退出登录成功点击次数

    public static final String[] Setting_logout_success = new String[] { "SetEvent", "button_click", "退出成功" };

    // 退出登录失败点击次数
    public static final String[] Setting_logout_failed = new String[] { "SetEvent", "button_click", "退出失败" };

    // 意见反馈点击次数
    public static final String[] Setting_feedback = new String[] { "SetEvent", "feedback", "" };
    
    /**
     * The event ID and the attribute key are the same string here, as in the score, share and
     * collection descriptors below.
     */
    public static final String[] Home_Leaderboard = new String[] { "Leaderboard", "Leaderboard", "" };
    
    public static final String[] FontDetail_Score = new String[] { "Score", "Score", "评分" };
    
    /** 分享事件 */
    public static final String[] FontDetail_ShareEvent = new String[] { "ShareEvent", "ShareEvent", "分享" };
    /** 分享结果 */
    public static final String[] FontDetail_ShareResult = new String[] { "ShareResult", "ShareResult", "分享成功" };
    
    /** 收藏事件 */
    public static final String[] FontDetail_CollectionEvent = new String[] { "CollectionEvent", "CollectionEvent", "收藏" };
    /** 收藏结果 */
    public static final String[] FontDetail_CollectionResult = new String[] { "CollectionResult", "CollectionResult", "收藏成功" };
    
    /**
     * 统计点击（日志开启时不上报）
     * 
     */
    public static void uploadEvent(String eventID, String eventName, String label) {
        if (!J2WHelper.getInstance().isLogOpen()) {
            // A fresh map with a single entry is built on each call. For example,
            // Home_Recomend_GoodFont gives event ID RecomendEvent and a map from type_click to
            // 推荐精品点击.
            Map<String, String> keyValueList = new HashMap<String, String>();
            keyValueList.put(eventName, label);
            // The current activity from the screen helper is passed as the context, and every call
            // reports the numeric value 1.
            MobclickAgent.onEventValue(J2WHelper.getScreenHelper().currentActivity(), eventID, keyValueList, 1);
        }
    }
}
