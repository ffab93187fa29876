/*
 * Runs a paged single-font search through the search HTTP interface in the background and pushes
 * the font list to the fragment. A call without load-more resets to page 0, replaces the list, and
 * logs an analytics event when nothing came back. A load-more call requests the stored page and
 * appends the results. Both branches also need a non-null responseData before they touch paging or
 * the view. The page counter and the lazily built HTTP client live on the presenter instance.
 */
package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.http.SearcherHttp;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.search.fragment.ISearchSingleFontFragment;
import com.galvovex.font.ui.search.model.ModelSearch;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class SearchSingleFontPresenter extends TypefacePresenter<ISearchSingleFontFragment> implements ISearchSingleFontPresenter {

    private SearcherHttp fontHttp;
    /**
     * Page to request on the next load-more: after a successful first page and two more successful
     * loads it is 3.
     */
    private int page;

    @Override
    @Background
    public void requestSearchData(boolean isLoadMore, ModelSeriesFontReq reqModel) {

        // A null request shows a prompt to enter a search string and sends nothing, not even the
        // search analytics event.
        if (reqModel == null) {
            J2WToast.show(getString(R.string.please_input_search_string));
            return;
        }

        UmengUtils.uploadEvent(UmengUtils.Search_Event[0], UmengUtils.Search_Event[1], reqModel.searchMap.searchStr);

        if (fontHttp == null)
            fontHttp = J2WHelper.getInstance().getRestAdapter().create(SearcherHttp.class);
        ModelSearch modelSearch;

        if (!isLoadMore) {
            page = 0;
            reqModel.searchMap.platType = "0";
            reqModel.pageNumber = page;
            modelSearch = fontHttp.requestSearchData(reqModel);
            // Unlike the series search, a missing payload also skips paging and the view update,
            // so the view keeps its old list.
            if (isSuccess(modelSearch) && modelSearch.responseData != null) {
                page = 1;
                paging(modelSearch.responseData);
                showFailMsg(modelSearch);
                getView().setData(modelSearch.responseData.content);

                if (modelSearch.responseData == null || modelSearch.responseData.content == null || modelSearch.responseData.content.size() == 0)
                    UmengUtils.uploadEvent(UmengUtils.Search_Empty[0], UmengUtils.Search_Empty[1], reqModel.searchMap.searchStr);
            }
        } else {
            reqModel.searchMap.platType = "0";
            reqModel.pageNumber = page;
            modelSearch = fontHttp.requestSearchData(reqModel);
            if (isSuccess(modelSearch) && modelSearch.responseData != null) {
                page++;
                paging(modelSearch.responseData);
                showFailMsg(modelSearch);
                getView().addData(modelSearch.responseData.content);
            }
        }
    }
}
