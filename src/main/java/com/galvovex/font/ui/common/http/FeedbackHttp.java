/*
 * Declares a single POST endpoint that sends a BaseModelReq body and returns a plain BaseModel
 * result.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

/**
 * description:反馈
 */

public interface FeedbackHttp {

    @POST("/fsa/app/feedback/addFeedback.json")
    BaseModel doFeedback(@Body BaseModelReq body);

}
