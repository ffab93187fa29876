/*
 * Request for the font list and the font series list. It holds a search string and a platType that
 * defaults to "0".
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

import java.io.Serializable;

/**
 * 名称: ModelSeriesFontReq <br/>
 * 说明：
 * </br>字体列表
 * </br>字体系类列表
 * <br/>
 */


public class ModelSeriesFontReq extends BaseModelReq implements Serializable{

    public RequestBody searchMap = new RequestBody();

    /**
     * This is a non-static inner class. Serializing it also serializes the enclosing request it
     * references, which is why both classes implement Serializable.
     */
    public class RequestBody extends J2WModel implements Serializable {

        public String searchStr;

        public String platType = "0";
    }
}
