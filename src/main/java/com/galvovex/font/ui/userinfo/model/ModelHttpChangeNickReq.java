/*
 * Request body carrying the new nickname that ChangeNicknamePresenter sends.
 */
package com.galvovex.font.ui.userinfo.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

public class ModelHttpChangeNickReq extends BaseModelReq {
   public String nick;
}
