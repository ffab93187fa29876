/*
 * Response and cache shape for the ranking list: a page-aware body whose content holds the ranked
 * fonts.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import java.util.List;

/**
 * 榜单列表Bean
 */
public class ModelRankProductList extends BaseModel {

    public ResponseDataModel responseData;


    public static class ResponseDataModel extends BaseListModel {
        /**
         * Passed as-is to the ranking view's setData or addData.
         */
        public List<ModelFontDetail.FontInfo> content;

    } //end ResponseDataModel
}
