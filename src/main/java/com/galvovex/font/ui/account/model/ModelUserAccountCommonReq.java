/*
 * Request body carrying a mobile number and password for account HTTP calls.
 */
package com.galvovex.font.ui.account.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

public class ModelUserAccountCommonReq extends BaseModelReq {


    public String mobileNumber;
    public String password;

}
