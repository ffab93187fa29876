/*
 * Download response model adding no fields beyond BaseModel.
 */
package com.galvovex.font.ui.fontcool.bean;

import com.galvovex.font.ui.common.model.BaseModel;

public class ModelHttpResultFontDownload extends BaseModel {
}
