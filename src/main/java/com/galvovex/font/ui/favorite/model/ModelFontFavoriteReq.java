/*
 * Request body for collecting or uncollecting fonts. searchMap carries the font id, the version id
 * and the isCollect flag; the presenter fills fontId with comma-joined ids and takes isCollect
 * from FavoriteConstants.
 */
package com.galvovex.font.ui.favorite.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

import java.io.Serializable;

/**
 * 收藏字体请求参数
 */
public class ModelFontFavoriteReq extends BaseModelReq {

    public FavoriteFontReq searchMap;

    public static class FavoriteFontReq extends J2WModel implements Serializable {
        /**
         * 字体id
         */
        public String fontId;

        /**
         * 字体版本id
         */
        public String versionId;
        /**
         * 收藏标记，0表示取消收藏，1表示收藏
         */
        public String isCollect;
    }
}
