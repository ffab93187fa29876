/*
 * Head upload response; PhotoCutPresenter stores responseData as the user's photo URL.
 */
package com.galvovex.font.ui.userinfo.model;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelHttpHead extends BaseModel {
   public String responseData;
}
