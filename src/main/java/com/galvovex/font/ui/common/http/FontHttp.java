/*
 * Declares font browsing endpoints, each a POST with a BaseModelReq body: filter attributes, the
 * series list, and the fonts within a series.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.font.model.ModelFilter;
import com.galvovex.font.ui.font.model.ModelSeriesFontList;
import com.galvovex.font.ui.themedetail.model.ModelHttpResultThemeFontList;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface FontHttp {

    @POST("/fsa/app/fontdetail/getattributes.json")
    ModelFilter requestAttributes(@Body BaseModelReq body);

    @POST("/fsa/app/fontdetail/font_series_list.json")
    ModelSeriesFontList requestSeriesFontList(@Body BaseModelReq body);

    /**
     * Returns the same model type as the theme font list in ThemeDetailHttp.
     */
    @POST("/fsa/app/fontdetail/find_font_list.json")
    ModelHttpResultThemeFontList requestSeriesDetailFontList(@Body BaseModelReq body);

}
