package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.fontdetail.model.ModelScoreFontResult;
import com.galvovex.font.ui.fontdetail.model.ModelShareFontResult;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

/**
 * 字体详情相关网络
 */
public interface FontDetailHttp {

    // 获取字体详情数据
    @POST("/fsa/app/fontdetail/findFontdetailEncrypt.json")
    ModelFontDetail doFontDetail(@Body BaseModelReq baseModelReq);

    /**
     * 分享字体
     */
    @POST("/fsa/app/font_share/static_share.json")
    ModelShareFontResult doShareFont(@Body BaseModelReq baseModelReq);

    /**
     * 评分
     */
    @POST("/fsa/app/font_share/font_score.json")
    ModelScoreFontResult doScoreFont(@Body BaseModelReq baseModelReq);

}
