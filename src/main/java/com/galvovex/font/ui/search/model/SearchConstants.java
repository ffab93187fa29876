/*
 * Integer codes and a bundle key shared by the search screens.
 */
package com.galvovex.font.ui.search.model;

public class SearchConstants {

    /** 搜素页面 */
    public static final int KEY_TO_SEARCH_DEFAULT = 0x08;


    public final static int KEY_TO_SEARCH_RESULT = 0x10;
    public final static String BUNDLE_KEY_SEARCH_MODEL = "bundle_key_search_model";


}
