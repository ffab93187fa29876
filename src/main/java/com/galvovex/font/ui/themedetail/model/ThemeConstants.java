/*
 * String keys for a theme's id and name, kept in one place.
 */
package com.galvovex.font.ui.themedetail.model;

public class ThemeConstants {

    //Id
    public static final String ThemeDetailActivity_id = "id";
    //Name
    public static final String ThemeDetailActivity_name = "name";

}
