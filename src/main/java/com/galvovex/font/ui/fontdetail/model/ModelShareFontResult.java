/*
 * Response to a share report, carrying only what BaseModel holds.
 */
package com.galvovex.font.ui.fontdetail.model;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelShareFontResult extends BaseModel {

}
