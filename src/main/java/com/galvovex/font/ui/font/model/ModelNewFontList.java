/*
 * Response for the newest-font list. Its payload is typed with
 * ModelRankProductList.ResponseDataModel. The nested ResponseDataModel declared here holds a
 * content list of FontInfo on top of BaseListModel.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.home.model.ModelRankProductList;

import java.util.List;

public class ModelNewFontList extends BaseModel {
    public ModelRankProductList.ResponseDataModel responseData;

    public static class ResponseDataModel extends BaseListModel{

        public List<ModelFontDetail.FontInfo> content;

    }

}
