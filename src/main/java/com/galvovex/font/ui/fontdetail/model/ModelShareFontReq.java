/*
 * Request body that reports a share of a font to the server; FontDetailPresenter copies its
 * shareTo argument into shareChannel unchanged.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelShareFontReq extends BaseModelReq {
    /**
     * Channel codes "0" through "5" for shareChannel, with the first five matching the note on
     * that field.
     */
    public static final String ShareType_WX="0";
    public static final String ShareType_WX_Circle="1";
    public static final String ShareType_QQ="2";
    public static final String ShareType_QQSpace="3";
    public static final String ShareType_Sina="4";
    public static final String ShareType_More="5";


    public SearchMapEntity searchMap = new SearchMapEntity();

    public class SearchMapEntity extends J2WModel {
        /**
         * 0/微信好友 1/微信朋友圈 2/qq好友 3/qq空间 4/新浪微博
         */
        public String shareChannel ;
        public String fontId;

    }
}
