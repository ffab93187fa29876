/*
 * Response of the home list request: one page holding three lists, new products, hot picks and
 * subject items, which MainPresenter regroups into display rows.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Bean
 */
public class ModelHomeList extends BaseModel {

    /**
     * May be null; the presenters check it before reading the lists.
     */
    public ResponseDataModel responseData;

    public static class ResponseDataModel extends BaseListModel {

        /**
         * Read by MainPresenter.pageCustom to choose the TheEnd or Normal loading footer.
         */
        public boolean isLastPage;

        /**推荐的新品*/
        public List<ModelFontDetail.FontInfo> newProductBos = new ArrayList<>();

        /**热点推荐*/
        public List<ModelFontDetail.FontInfo> goodProductBos = new ArrayList<>();

        /**专题*/
        public List<ModelThemeInfoCopy.ContentModel> subjectPicBos = new ArrayList<>();

        @Override
        public String toString() {
            return "ResponseDataModel{" +
                    "isLastPage=" + isLastPage +
                    ", newProductBos=" + newProductBos +
                    ", goodProductBos=" + goodProductBos +
                    ", subjectPicBos=" + subjectPicBos +
                    '}';
        }
    }

}
