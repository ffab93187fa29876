/*
 * One display row of the home list pairing two fonts, left and right; MainPresenter builds these
 * two at a time from the response lists.
 */
package com.galvovex.font.ui.home.model;

import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

/**
 * 软件推荐字体Bean
 */
public class ModelSoftRecommendList  {

    public ModelFontDetail.FontInfo leftInfo;

    public ModelFontDetail.FontInfo rightInfo;
    public ModelSoftRecommendList(ModelFontDetail.FontInfo info1, ModelFontDetail.FontInfo info2) {
        this.leftInfo = info1;
        this.rightInfo = info2;
    }
}
