/*
 * Loads a theme's details and its fonts on background threads and pushes them to the fragment
 * view. getThemeInfo fetches the header data and, on success, calls getThemeFontList with loadmore
 * false, which resets the page counter and replaces the list. Later calls with loadmore true
 * request the stored page and append to the list. Both methods share one lazily created
 * ThemeDetailHttp client. Each page of fonts is regrouped into two-font rows before it reaches the
 * view.
 */
package com.galvovex.font.ui.themedetail.presenter;

import com.galvovex.font.ui.common.http.ThemeDetailHttp;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.themedetail.fragment.IThemeDetailFragment;
import com.galvovex.font.ui.themedetail.model.ModelHttpReqThemeFontlist;
import com.galvovex.font.ui.themedetail.model.ModelHttpReqThemeInfo;
import com.galvovex.font.ui.themedetail.model.ModelHttpResultThemeFontList;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

import j2w.team.modules.threadpool.Background;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailFragmentPresenter extends TypefacePresenter<IThemeDetailFragment> implements IThemeDetailFragmentPresenter {

    /**
     * Next page to request. It is reset to 0 on a fresh load and advanced only after a successful
     * response, so a failed load-more asks for the same page again next time.
     */
    private int page;
    private ThemeDetailHttp http;

    @Background
    @Override
    public void getThemeFontList(String id,boolean loadmore) {

        // Created on first use by whichever method runs first and then reused by both.
        if (http == null){
            http = J2WHelper.getInstance().getRestAdapter().create(ThemeDetailHttp.class);
        }

        ModelHttpReqThemeFontlist m = new ModelHttpReqThemeFontlist();
        m.searchMap = new ModelHttpReqThemeFontlist.SearchMap();
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // leaving the field null.
        m.searchMap.subjectId = ""+id;

        if (loadmore == true) {
            m.pageNumber = page;

            ModelHttpResultThemeFontList result = http.getThemeFontList(m);
            // Paging data is recorded whenever the body has responseData, even if isSuccess later
            // rejects the result.
            if (result != null && result.responseData != null){
                paging(result.responseData);
            }

            if (isSuccess(result) && result.responseData != null){
                List<ModelFontDetail.FontInfo[]> listdatas = new ArrayList<>();

                // Group the fonts into rows of two
                ModelFontDetail.FontInfo[] lefts = null;
                // Fonts at even indexes start a new row and odd ones close it. A row is added with
                // its first font, so 4 fonts give 2 rows and 5 fonts give 3.
                for (int i = 0; i < result.responseData.content.size(); i++) {
                    if (i % 2 == 0) {
                        lefts = new ModelFontDetail.FontInfo[2];
                        lefts[0] = result.responseData.content.get(i);
                        listdatas.add(lefts);
                    }else {
                        lefts[1] = result.responseData.content.get(i);
                    }
                }
                getView().addData(listdatas);
                page++;
            }else {
                // A failed load-more keeps the rows already shown and only reports the message. A
                // failed fresh load, in the branch below, switches the view to its error state
                // instead.
                showFailMsg(result);
            }

        } else {
            // A fresh load always asks for page 0. After it succeeds, page becomes 1, so the first
            // load-more requests page 1.
            page = 0;
            m.pageNumber = 0;

            ModelHttpResultThemeFontList result = http.getThemeFontList(m);
            if (result != null && result.responseData != null){
                paging(result.responseData);
            }

            if (isSuccess(result) && result.responseData != null){
                List<ModelFontDetail.FontInfo[]> listdatas = new ArrayList<>();

                // Group the fonts into rows of two
                ModelFontDetail.FontInfo[] lefts = null;
                for (int i = 0; i < result.responseData.content.size(); i++) {
                    if (i % 2 == 0) {
                        lefts = new ModelFontDetail.FontInfo[2];
                        lefts[0] = result.responseData.content.get(i);
                        listdatas.add(lefts);
                    }else {
                        lefts[1] = result.responseData.content.get(i);
                    }
                }
                // setData replaces the whole list, whereas the load-more branch uses addData to
                // append.
                getView().setData(listdatas);
                page++;
            }else {
                getView().showError();
            }
        }
    }

    @Background
    @Override
    public void getThemeInfo(String id) {

        if (http == null){
            http = J2WHelper.getInstance().getRestAdapter().create(ThemeDetailHttp.class);
        }

        ModelHttpReqThemeInfo m = new ModelHttpReqThemeInfo();
        m.searchMap = new ModelHttpReqThemeInfo.SearchMap();
        m.searchMap.subjectId = ""+id;

        ModelThemeInfoCopy modelThemeInfo = http.getThemeInfo(m);
        // Only a null body or missing data counts as failure here; isSuccess is not checked.
        if (modelThemeInfo == null || modelThemeInfo.responseData == null)
            getView().showError();
        else {
            getView().updateHeader(modelThemeInfo);
            // The font list is requested only after the header succeeds, inside the same
            // background call. A header failure therefore shows the error without any font
            // request.
            getThemeFontList(id,false);
        }
    }
}
