/*
 * Declares the home screen's HTTP calls, each parsed into its own response model: banner header,
 * recommended page, newest fonts, download rankings, a signing token, hot subjects and history
 * fonts. A post-download statistics report returns only a BaseModel.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.font.model.ModelFontInfoList;
import com.galvovex.font.ui.font.model.ModelNewFontList;
import com.galvovex.font.ui.home.model.ModelHomeHeader;
import com.galvovex.font.ui.home.model.ModelHomeList;
import com.galvovex.font.ui.home.model.ModelRankProductList;
import com.galvovex.font.ui.home.model.ModelSubjectList;
import com.galvovex.font.ui.home.model.ModelToken;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.POST;

/**
 * Every method except requestRankProductData POSTs a BaseModelReq body; the rank call is a GET
 * with no body. requestToken is the only one whose path sits under /fontstore rather than /fsa.
 */
public interface HomeHttp {

    @POST("/fsa/app/recommend/findRecommendBannerList.json")
    ModelHomeHeader requestMainHeaderData(@Body BaseModelReq baseModelReq);

    @POST("/fsa/app/recommend/findRecommendPage.json")
    ModelHomeList requestMainListData(@Body BaseModelReq baseModelReq);

    /**
     * 推荐最新产品
     */
    @POST("/fsa/app/fontlabel/findNewfontlist.json")
    ModelNewFontList requestNewProductData(@Body BaseModelReq baseModelReq);

    /**
     * 点击榜单按钮
     */
    @GET("/fsa/app/fontlabel/getFontDownNum.json")
    ModelRankProductList requestRankProductData();

    /**
     * 获取签名token
     */
    @POST("/fontstore/api/token/getToken")
    ModelToken requestToken(@Body BaseModelReq baseModelReq);

    /**
     * 热点专题字体
     */
    @POST("/fsa/app/subject/getShowList.json")
    ModelSubjectList requestSubjectData(@Body BaseModelReq baseModelReq);

    /**
     * 历史字体
     */
    @POST("/fsa/app/fontdetail/findhistoryfont.json")
    ModelFontInfoList requestHistoryFontData(@Body BaseModelReq baseModelReq);

    /**
     * 下载字体之后
     */
    @POST("/fsa/app/download/addStaticsNum.json")
    BaseModel onFontdownload(@Body BaseModelReq baseModelReq);

}
