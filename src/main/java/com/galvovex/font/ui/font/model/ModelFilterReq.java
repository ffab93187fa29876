/*
 * Request body for filtering the font list. The nested searchMap holds a series id that defaults
 * to an empty string.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

/**
 * 名称: ModelFilterReq <br/>
 * 说明：字体列表筛选 <br/>
 */
public class ModelFilterReq extends BaseModelReq{

    public ModelReq searchMap = new ModelReq();

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * request.
     */
    public class ModelReq extends J2WModel {

        public String seriesId ="";

    }
}
