/*
 * Response carrying one font series' details in responseData.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

import java.io.Serializable;

public class ModelSeriesFontDetail extends BaseModel {

    public SeriesFontInfo responseData;


    /**
     * Being Serializable lets a series record be placed in a Bundle or Intent extras.
     */
    public static class SeriesFontInfo extends J2WModel implements Serializable{

        public String author;
        public long createDate;
        public String fontName;
        public String introduction;
        public String sdkShowPicUrl;
        public String shareType;
        public String clientParentId;
    }
}
