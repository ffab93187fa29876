/*
 * Response of the theme font-list call. responseData carries one page of fonts and is what the
 * presenter passes to paging(). show_fonts types fonts as arrays.
 */
package com.galvovex.font.ui.themedetail.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import java.util.List;

public class ModelHttpResultThemeFontList extends BaseModel{

    public ResponseDataModel responseData;


    public static class ResponseDataModel extends BaseListModel{
        public List<ModelFontDetail.FontInfo> content;
    }

    public List<ModelFontDetail.FontInfo[]> show_fonts;

}
