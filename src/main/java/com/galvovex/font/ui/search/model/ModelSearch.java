/*
 * Response shape for a font search: the base model wraps a paged list payload whose content holds
 * font-detail info entries, which the single-font search presenter hands to paging and the view.
 */
package com.galvovex.font.ui.search.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import java.util.List;

public class ModelSearch extends BaseModel {

    public ResponseDataModel responseData;

    public static class ResponseDataModel extends BaseListModel {

        public List<ModelFontDetail.FontInfo> content;

    }

}
