/*
 * Declares settings endpoints, each POSTing a BaseModelReq body: a version check and a user info
 * lookup.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.login.model.ModelUserLogin;
import com.galvovex.font.ui.settings.model.ModelHttpResultCheckUpdate;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface SettingHttp {

    @POST("/fsa/app/version/checkVersion.json")
    ModelHttpResultCheckUpdate checkUpdate(@Body BaseModelReq baseModelReq);

    /**
     * Despite its name, this calls the findUserInfo path and returns the whole ModelUserLogin.
     */
    @POST("/fsa/app/login/findUserInfo.json")
    ModelUserLogin getPhoneNum(@Body BaseModelReq baseModelReq);

}
