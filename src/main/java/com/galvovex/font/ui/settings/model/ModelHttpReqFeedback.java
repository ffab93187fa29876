/*
 * Request body for sending user feedback: the base request plus a nested parameter map that holds
 * the feedback text, the contact value and the user id.
 */
package com.galvovex.font.ui.settings.model;

import com.galvovex.font.ui.common.model.BaseModelReq;

import j2w.team.mvp.model.J2WModel;

public class ModelHttpReqFeedback extends BaseModelReq {

    public ParMap parMap;

    public static class ParMap extends J2WModel {
        public String feedback;
        public String link;
        public String userId;
    }
}
