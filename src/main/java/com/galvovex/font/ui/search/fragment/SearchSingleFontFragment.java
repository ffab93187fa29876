/*
 * Lists single-font search results in a pull-to-refresh list whose rows are
 * SearchSingleFontAdapterItem. The request arrives as a serialized ModelSeriesFontReq under
 * bundle_key_search_model in the arguments, and requestSearch can replace it later. Initial load,
 * pull-to-refresh and new searches restart from the top, while load-more keeps the list position.
 * Both paths pass the current request and the load-more flag to the presenter.
 */
package com.galvovex.font.ui.search.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.search.adapter.SearchSingleFontAdapterItem;
import com.galvovex.font.ui.search.presenter.ISearchSingleFontPresenter;
import com.galvovex.font.ui.search.presenter.SearchSingleFontPresenter;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

@Presenter(SearchSingleFontPresenter.class)
public class SearchSingleFontFragment extends BasePullListFragment<ISearchSingleFontPresenter> implements ISearchSingleFontFragment {

    /**
     * Holds the current request, the same ModelSeriesFontReq type the series list uses, and reused
     * for every refresh and load-more until requestSearch replaces it.
     */
    private ModelSeriesFontReq modelSearch;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    @Override
    public void onRefresh() {
        executeSearch(false);
    }

    @Override
    public void onLoad() {
        executeSearch(true);
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new SearchSingleFontAdapterItem();
    }

    @Override
    public int fragmentEmptyLayout() {
        return R.layout.fragment_empty_default;
    }

    /**
     * The bundle must carry bundle_key_search_model, because initData reads it from the arguments
     * and would otherwise search with null.
     */
    public static SearchSingleFontFragment getInstance(Bundle bundle) {
        SearchSingleFontFragment searchFragment = new SearchSingleFontFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        // The empty-state views are optional in the binder and may be null with some empty
        // layouts.
        if (iv_empty != null) {
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
        }
        if (tv_empty != null) {
            tv_empty.setText(getString(R.string.fragment_search_no_result));
        }
        // A missing key yields null here, and that null is passed on to the presenter unchanged.
        modelSearch = (ModelSeriesFontReq) getArguments().getSerializable("bundle_key_search_model");
        executeSearch(false);
    }

    @Override
    public void onActionBar() {
        setActivityTitle("", 16);
    }

    /**
     * Replaces the request and starts a fresh first-page search, scrolling back to the top.
     */
    public void requestSearch(ModelSeriesFontReq modelSearch) {
        this.modelSearch = modelSearch;
        executeSearch(false);
    }

    /**
     * With false it scrolls to row 0 and starts the refresh indicator before asking for data. With
     * true it only asks the presenter for the next data.
     */
    private void executeSearch(boolean isLoadMore) {
        if (!isLoadMore) {
            getmListView().smoothScrollToPosition(0);
            getSwipeRefreshLayout().autoRefresh();
        }
        getPresenter().requestSearchData(isLoadMore, modelSearch);
    }
}
