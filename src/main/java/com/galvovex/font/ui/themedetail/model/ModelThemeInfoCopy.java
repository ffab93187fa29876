/*
 * Response of the theme info call. The presenter treats a null body or null responseData as
 * failure. Otherwise it hands the whole object to the view's header.
 */
package com.galvovex.font.ui.themedetail.model;

import com.galvovex.font.ui.common.model.BaseListModel;
import com.galvovex.font.ui.common.model.BaseModel;

public class ModelThemeInfoCopy extends BaseModel{

    public ContentModel responseData;

    public static class ContentModel extends BaseListModel{
        public String subId;
        public String showPicUrl;
        public String subjectIntroduction;
        public String subjectName;
        public String picUrl;
    }


}
