/*
 * Response and cache shape for the subject list: a page-aware body whose content holds subject
 * items.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import java.util.List;

/**
 * 专题列表Bean
 */
public class ModelSubjectList extends BaseModel {

    public ResponseDataModel responseData;


    public static class ResponseDataModel extends BaseListModel {

        /**
         * Handed straight to the subject view's setData or addData.
         */
        public List<ModelThemeInfoCopy.ContentModel> content;

    } //end ResponseDataModel
}
