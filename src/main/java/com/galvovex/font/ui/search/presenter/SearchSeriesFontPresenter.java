/*
 * Runs a paged series-font search on a background thread and feeds the results to the fragment. A
 * fresh search resets the page counter, requests page 0, replaces the view's data with setData and
 * reports an empty result to analytics. A load-more request sends the stored page number and
 * appends with addData. The page counter and the lazily created HTTP client are instance state, so
 * a load-more call relies on an earlier fresh search on the same presenter.
 */
package com.galvovex.font.ui.search.presenter;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.http.FontHttp;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.font.model.ModelSeriesFontList;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.search.fragment.ISearchSeriesFontFragment;

import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

public class SearchSeriesFontPresenter extends TypefacePresenter<ISearchSeriesFontFragment> implements ISearchSeriesFontPresenter {

    private FontHttp fontHttp;

    /**
     * Next page number to request: it is set to 1 after a successful first page and goes up by one
     * after each successful load-more, so the requests run 0, 1, 2 and so on.
     */
    private int page;

    @Override
    @Background
    public void requestSearchData(boolean isLoadMore, ModelSeriesFontReq reqModel) {

        // A null request shows a prompt to enter a search string and returns before any analytics
        // or network call.
        if (reqModel == null) {
            J2WToast.show(getString(R.string.please_input_search_string));
            return;
        }

        UmengUtils.uploadEvent(UmengUtils.Search_Event[0], UmengUtils.Search_Event[1], reqModel.searchMap.searchStr);

        if (fontHttp == null)
            fontHttp = J2WHelper.getInstance().getRestAdapter().create(FontHttp.class);
        ModelSeriesFontList modelSearch;

        // Both branches force platType to "0" and write the page into the request object, which
        // changes the caller's model.
        if (!isLoadMore) {
            page = 0;
            reqModel.searchMap.platType = "0";
            reqModel.pageNumber = page;
            modelSearch = fontHttp.requestSeriesFontList(reqModel);
            if (isSuccess(modelSearch)) {
                // A failed request leaves page unchanged, so retrying load-more asks for the same
                // page again.
                page = 1;
                paging(modelSearch.responseData);
                showFailMsg(modelSearch);
                getView().setData(modelSearch.responseData.content);
                if (modelSearch.responseData.content == null || modelSearch.responseData.content.size() == 0)
                    UmengUtils.uploadEvent(UmengUtils.Search_Empty[0], UmengUtils.Search_Empty[1], reqModel.searchMap.searchStr);
            }
        } else {
            reqModel.searchMap.platType = "0";
            reqModel.pageNumber = page;
            modelSearch = fontHttp.requestSeriesFontList(reqModel);
            if (isSuccess(modelSearch)) {
                page++;
                paging(modelSearch.responseData);
                showFailMsg(modelSearch);
                getView().addData(modelSearch.responseData.content);
            }
        }
    }
}
