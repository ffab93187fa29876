/*
 * Declares the favorite endpoints, each POSTing a BaseModelReq body. One returns a plain BaseModel
 * result, the other returns ModelFavoriteList from an encrypt-named path.
 */
package com.galvovex.font.ui.common.http;

import com.galvovex.font.ui.common.model.BaseModel;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.favorite.model.ModelFavoriteList;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface FavoriteHttp {

    @POST("/fsa/app/font_share/font_collect.json")
    BaseModel requestFavoriteFonts(@Body BaseModelReq body);

    @POST("/fsa/app/font_share/font_collect_list_encrypt.json")
    ModelFavoriteList requestFavoriteFontList(@Body BaseModelReq body);
}
