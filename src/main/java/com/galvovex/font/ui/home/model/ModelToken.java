/*
 * Token response; data holds the token that HomePresenter.updateToken stores in AppConfig.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelToken extends BaseModel {

    /**
     * 返回的token
     */
    public String data;


}
