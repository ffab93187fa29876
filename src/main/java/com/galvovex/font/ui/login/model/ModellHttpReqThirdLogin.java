/*
 * Request model for third-party login that sends the user type, openId, unionId, picture URL and
 * nickname as strings.
 */
package com.galvovex.font.ui.login.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

public class ModellHttpReqThirdLogin extends BaseModelReq {

    public String userType;
    public String openId;
    public String unionId;
    public String showPicUrl;
    public String nick;
}
