/*
 * Response model for the paged favorite-font list: responseData carries the paging fields from
 * BaseListModel, such as lastPage, and fontDetailBos, which holds the returned font entries.
 */
package com.galvovex.font.ui.favorite.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import java.util.List;

public class ModelFavoriteList extends BaseModel {

    public ResponseDataModel responseData;

    public static class ResponseDataModel extends BaseListModel {

        /**
         * 收藏的字体列表
         */
        public List<ModelFontDetail.FontInfo> fontDetailBos;

    }
}
