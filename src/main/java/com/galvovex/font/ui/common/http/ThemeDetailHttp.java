/*
 * Declares theme detail endpoints, each POSTing a BaseModelReq body: one fetches the header info,
 * the other a page of the theme's fonts.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.themedetail.model.ModelHttpResultThemeFontList;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface ThemeDetailHttp {

    @POST("/fsa/app/subject/getSubjectDetailHeader.json")
    ModelThemeInfoCopy getThemeInfo(@Body BaseModelReq baseModelReq);

    /**
     * Shares its response type with the series detail list in FontHttp.
     */
    @POST("/fsa/app/subject/getSubjectDetailPage.json")
    ModelHttpResultThemeFontList getThemeFontList(@Body BaseModelReq baseModelReq);

}
