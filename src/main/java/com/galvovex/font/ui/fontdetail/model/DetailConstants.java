/*
 * String keys for passing a font between screens, and the string codes the server uses for font
 * origin, ownership, visibility and review status.
 */
package com.galvovex.font.ui.fontdetail.model;

public class DetailConstants {
    public static final String JUMP_FONT_ID = "fontid";
    public static final String JUMP_FONT_VERSION = "fontversion";
    public static final String JUMP_FONT_TYPE = "fonttype";
    public static final String Key_Font_ID = "ffont_id";
    public static final String Key_Font_Path = "ffont_path";

    public static final String FONTFROMTYPE_FONTCREATOR ="1002" ;//创意字体


    /**
     * Several codes share the literal "0" or "1", so a value only has meaning against the field it
     * came from, such as isSelf or openStatus.
     */
    public static final String KEY_FONT_ISSELF = "0" ;//本人上传
    public static final String KEY_FONT_NOTSELF = "1" ;//非本人上传
    public static final String OPENSTATUS_PUBLIC = "0" ;//公有
    public static final String OPENSTATUS_PRIVATE = "1" ;//私有


    /**
     * FontDetailPresenter compares ModelFontDetail.FontInfo.status with STATUS_OFF_SALE to hide
     * delisted fonts.
     */
    public static final String STATUS_CANCEL_CHECK = "0" ;//撤销正在审核
    public static final String STATUS_ON_CHECK = "1" ;//审核中
    public static final String STATUS_ON_SALE = "2" ;//已发布
    public static final String STATUS_OFF_SALE = "3" ;//已下架
    public static final String STATUS_NEVER_SETTING = "4" ;//从没有设置


    public static final String FONTFROMTYPE_FONTWRITER ="1003" ;//手写体 创意字体

    public static final String FONTFROMTYPE_APPLOCAL ="1001" ;//应用自带创意字体

}
