/*
 * Declares the search endpoints, which POST a BaseModelReq body.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.search.model.ModelHotWord;
import com.galvovex.font.ui.search.model.ModelSearch;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface SearcherHttp {

    @POST("/fsa/app/fontdetail/findFontBySearch.json")
    ModelHotWord requestHotWord(@Body BaseModelReq baseModelReq);

    /**
     * Uses the same path as requestHotWord; the two differ only in the model the response is
     * parsed into.
     */
    @POST("/fsa/app/fontdetail/findFontBySearch.json")
    ModelSearch requestSearchData(@Body BaseModelReq baseModelReq);

}
