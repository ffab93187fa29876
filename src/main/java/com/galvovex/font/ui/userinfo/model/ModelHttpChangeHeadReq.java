/*
 * Request body whose file field carries the Base64-encoded head image.
 */
package com.galvovex.font.ui.userinfo.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

public class ModelHttpChangeHeadReq extends BaseModelReq {
   public String file;
}
