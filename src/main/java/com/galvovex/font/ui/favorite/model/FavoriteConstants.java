/*
 * Holds the string flags for the favorite request's collect field, a bundle key, and two distinct
 * single-bit state values for favorite fonts and subjects.
 */
package com.galvovex.font.ui.favorite.model;

public class FavoriteConstants {

    public static String KEY_FAVORITE_FONT = "1";

    public static String KEY_UNFAVORITE_FONT = "0";

    public static final String BUNDLE_STATE = "favorite_bundle_state";

    /**
     * 我收藏的Font
     */
    public static final int STATE_2FONTFAVORITE = 0x08;
    /**
     * 我收藏的主题
     */
    public static final int STATE_2SUBJECTFAVORITE = 0x10;

}
