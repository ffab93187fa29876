/*
 * Request body for one theme's details, identified only by the subject id in its search map.
 */
package com.galvovex.font.ui.themedetail.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelHttpReqThemeInfo extends BaseModelReq{

    public static class SearchMap extends J2WModel {
        public String subjectId;
    }

    public SearchMap searchMap;

}
