/*
 * Request body for collecting or uncollecting a font; searchMap is created with the request, so
 * callers set its fields directly.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelCollectFontReq extends BaseModelReq {
    public SearchMapEntity searchMap = new SearchMapEntity();

    public class SearchMapEntity extends J2WModel {
        /**
         * 是否收藏标志:1/收藏 0/取消收藏
         */
        public String isCollect ;
        public String fontId;
    }
}
