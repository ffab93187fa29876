/*
 * Request conditions for the font list within a series. They are a series id plus the code,
 * format, share type, level, mode and thickness filters, all defaulting to empty strings.
 * SeriesFontDetailListFragment fills only the series id by default.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

/**
 * 名称: ModelSeriesFontDetailReq <br/>
 * 说明：字体详情列表请求条件 <br/>
 */

public class ModelSeriesFontDetailReq extends BaseModelReq {
    public ModelReq searchMap = new ModelReq();

    /**
     * This is a non-static inner class, so it is tied to its enclosing request instance.
     */
    public class ModelReq extends J2WModel {
        public String seriesId ="";

        public String fontCode ="";

        public String formater ="";

        public String shareType ="";

        public String level ="";

        public String fontMode ="";

        public String thickness ="";

    }
}
