/*
 * Base response model that adds a msg string to J2WBaseModel.
 */
package com.galvovex.font.ui.common.model;

import j2w.team.mvp.model.J2WBaseModel;

public class BaseModel extends J2WBaseModel {
    public String msg;
}
