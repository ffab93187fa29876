/*
 * Shared constants for the font screens. They cover the tab titles of the personal font pager, the
 * cache names for the series and newest lists, and the ids naming the filter groups. They also
 * hold the bundle key carrying a series id and a dialog request code.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.R;

public class FontConstants {
    /**
     * 个人字库标题
     */
    public static final int[] TITLE_MINEINFO_INSIDE = {R.string.localfont_title, R.string.historyfont_title};
    /**
     * 字系最新缓存名称
     */
    public static final String CACHE_NAME_SERIESFONTLIST = "cache_name_seriesfontlist";
    /**
     * 最新字体缓存名称
     */
    public static final String CACHE_NAME_NEWFONTLIST = "cache_name_newfontlist";


    /**
     * 格式
     */
    public static final String GROUPID_FORMATER = "formater";
    /**
     * 分享类型
     */
    public static final String GROUPID_SHARTTYPE = "shartType";
    /**
     * 等级
     */
    public static final String GROUPID_LEVEL = "level";
    /**
     * 字体mode
     */
    public static final String GROUPID_FONTMODE = "fontMode";
    /**
     * 字粗细
     */
    public static final String GROUPID_THICKNESS = "thickness";
    /**
     * 字编码
     */
    public static final String GROUPID_FONTCODE = "fontCode";


    /**
     * 系列ID
     */
    public static final String BUNDLE_KEY_SERIESID = "bundle_key_seriesid";

    /**
     * The request code that identifies the result of the typeface-delete dialog.
     */
    public static final int DIALOG_REQUEST_CODE_TYPEFACE_DELETE = 1001;
}
