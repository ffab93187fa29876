/*
 * Request body for one page of a theme's fonts: the search map names the subject, and the
 * presenter sets the inherited page number.
 */
package com.galvovex.font.ui.themedetail.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelHttpReqThemeFontlist extends BaseModelReq {

    public static class SearchMap extends J2WModel {
        public String platType = "0";
        public String subjectId;
    }

    public SearchMap searchMap;

}
