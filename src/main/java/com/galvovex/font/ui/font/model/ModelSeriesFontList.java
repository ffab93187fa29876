/*
 * Response for the font series list. The nested ResponseDataModel extends BaseListModel and holds
 * the series records in content.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;

import java.util.List;

public class ModelSeriesFontList extends BaseModel {

    public ResponseDataModel responseData;


    public static class ResponseDataModel extends BaseListModel {
        public List<ModelSeriesFontDetail.SeriesFontInfo> content;

    }

}
