/*
 * List response whose responseData holds font detail records and starts as an empty list.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import java.util.ArrayList;
import java.util.List;

public class ModelFontInfoList extends BaseListModel{

    public List<ModelFontDetail.FontInfo> responseData = new ArrayList<>();

}
