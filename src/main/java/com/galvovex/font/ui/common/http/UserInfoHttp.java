/*
 * Declares profile update endpoints, both POSTing a BaseModelReq body. The nickname change returns
 * a plain BaseModel, while the avatar change returns ModelHttpHead.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.userinfo.model.ModelHttpHead;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface UserInfoHttp {

    @POST("/fsa/app/user/update_user_nick.json")
    BaseModel requestChangeNick(@Body BaseModelReq baseModelReq);

    @POST("/fsa/app/user/update_user_icorn.json")
    ModelHttpHead requestChangeHead(@Body BaseModelReq baseModelReq);
}
