/*
 * Request model naming the font and font version to download.
 */
package com.galvovex.font.ui.fontcool.bean;

import com.galvovex.font.ui.common.model.BaseModelReq;

public class ModelHttpReqFontDownload extends BaseModelReq {
	public String fontId;
	public String versionId;
}
