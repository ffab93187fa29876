package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.login.model.ModelUserLogin;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

/**
 * 描述　　:账户相关网络
 */
public interface UserAccountHttp {

    /**
     * 登录
     */

    @POST("/fsa/app/login/findLoginUser.json")
    ModelUserLogin doLogin(@Body BaseModelReq body);

    /**
     * 注册用户
     */
    @POST("/fsa/app/login/addMobileUser.json")
    ModelUserLogin registerUser(@Body BaseModelReq body);

    //忘记密码
    @POST("/fsa/app/login/updatePassword.json")
    BaseModel getBackPassword(@Body BaseModelReq body);

    /**
     * 添加绑定手机
     */
    @POST("/fsa/app/login/addMobileBinding.json")
    BaseModel doBindPhone(@Body BaseModelReq body);

    /**
     * 更换手机解除绑定
     */
    @POST("/fsa/app/login/deleteMobileBinding.json")
    BaseModel requestChangePhoneNum(@Body BaseModelReq baseModelReq);

    //第三方登录
    @POST("/fsa/app/login/addNewUser.json")
    ModelUserLogin doThirdLogin(@Body BaseModelReq body);

}
