/*
 * Request body for fetching one font's detail; FontDetailPresenter fills searchMap.fontId and
 * versionId before sending.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelGetFontDetailReq extends BaseModelReq {
    public SearchMapEntity searchMap = new SearchMapEntity();

    public class SearchMapEntity extends J2WModel {
        /**
         * 字体id,版本id
         */
        public String fontId;
        public String versionId ;

    }
}
