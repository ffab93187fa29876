/*
 * Shared constants for the home screen: tab positions, per-tab string and icon resource arrays,
 * login request codes, cache file keys and the new-product sub-tab labels. HomePresenter reads the
 * three tab arrays with one index per tab, and the presenters pass the cache keys to CacheUtils to
 * save and reload list data.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.R;

/**
 * 首页通用常量
 */
public class HomeConstants {

    /**首页的Tab下标*/
    public static final int INDEX_HOME = 0;

    public static final int INDEX_NEWPRODUCT = 1;

    public static final int INDEX_SUBJECT = 2;

    public static final int INDEX_MINE = 3;

    /**
     * Entry i of this array, ICON_TABS_DEFAULT and ICON_TABS_SELECTED all describe tab i, so the
     * three arrays must keep the same length and order; index 3 maps to ranking_title.
     */
    public static final int[] NAME_TABS = {R.string.homepage_title, R.string.newproduct_title,
            R.string.subject_title, R.string.ranking_title};

    public static final int[] ICON_TABS_DEFAULT = { R.mipmap.icon_main_unselected,
            R.mipmap.icon_newproduct_unselected, R.mipmap.icon_subject_unselected, R.mipmap.icon_ranking_unselected };

    public static final int[] ICON_TABS_SELECTED = { R.mipmap.icon_main_selected,
            R.mipmap.icon_newproduct_selected, R.mipmap.icon_subject_selected, R.mipmap.icon_ranking_selected };

    /**
     * The three request codes are distinct values, so each login result can be told apart.
     */
    public static final int REQUESTCODE_LOGIN_TYPEFACE = 8;

    public static final int REQUESTCODE_LOGIN_FAVORITE = 16;

    public static final int REQUESTCODE_LOGIN_USERINFO = 24;

    public static final String CACHE_SEARCH_HISTORY = "cache_search_history";

    public static final String CACHE_LOCAL_IMAGE_LIST = "cache_local_image_list";

    /**主页首页头部缓存*/
    public static final String CACHE_NAME_HOMEHEADER = "cache_name_homeheader_2";

    /**主页首页列表缓存*/
    public static final String CACHE_NAME_HOMELIST = "cache_name_homelist";

    /**专题列表缓存*/
    public static final String CACHE_NAME_SUBJECT = "cache_name_subject";

    public static final String CACHE_NAME_RANKPRODUCT = "cache_name_rankproduct";

    /**new 单个新品*/
    public static final int NEW_INDEX_FONTLIST = 0;

    /**new 系列新品*/
    public static final int NEW_INDEX_SERIESFONT = 1;

    public static final int[] NEW_NAME_TABS = {R.string.new_product_single, R.string.new_product_seires};


}
