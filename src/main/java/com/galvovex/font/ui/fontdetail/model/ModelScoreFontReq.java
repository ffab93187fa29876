/*
 * Request body for rating one version of a font.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelScoreFontReq extends BaseModelReq {
    public SearchMapEntity searchMap = new SearchMapEntity();

    /**
     * Both isScore and score default to "1"; FontDetailPresenter overwrites score, so 4 becomes
     * "4", but sends isScore unchanged.
     */
    public class SearchMapEntity extends J2WModel {
        /**
         * 是否评分标志:1/已评分 0/未评分
         */
        public String isScore = "1";
        public String fontId;
        /**
         * 分数:评分1-5
         */
        public String score = "1";
        public String versionId;
    }
}
