/*
 * Request body for the token call, carrying the app key and secret key fields.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

public class ModelTokenReq extends BaseModelReq {

    public String appKey;
    public String secretKey;
}
