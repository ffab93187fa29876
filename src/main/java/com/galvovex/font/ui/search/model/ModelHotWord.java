/*
 * Response shape for a hot-word lookup: the base model wraps a nested payload that holds only a
 * list of strings.
 */
package com.galvovex.font.ui.search.model;

import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

import java.util.List;

public class ModelHotWord extends BaseModel {

    public ResponseDataModel responseData;

    public static class ResponseDataModel extends J2WModel {

        public List<String> hotWord;

    }

}
