/*
 * Holds the shared string constant for a font id.
 */
package com.galvovex.font.ui.comments.model;

public class FontCommentsConstants {
    /**
     * 字体 id
     */
    public static final String FONT_ID = "font_id";
}
