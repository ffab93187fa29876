/*
 * Login response model: responseData carries the user's id, phone, nickname, type and picture URL
 * as strings, plus a boolean for whether a password is set.
 */
package com.galvovex.font.ui.login.model;

import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

public class ModelUserLogin extends BaseModel {

    public Content responseData;

    public static class Content extends J2WModel {
        public String userId;
        public String phone;
        public String nick;
        public String userType;
        public String showPicUrl;
        public boolean isSetPwd;

    }
}
