/*
 * Response to a score request, carrying only what BaseModel holds.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelScoreFontResult extends BaseModel {

}
