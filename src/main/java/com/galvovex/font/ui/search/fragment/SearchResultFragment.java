/*
 * Shows a pull-to-refresh list of search results whose rows are SearchResultAdapterItem objects.
 * The keyword comes from the "bundle_key_search_model" argument in initData, or later from a
 * SearchIdEvent. Each load passes the keyword and a load-more flag to the presenter: a pull
 * refresh or a new keyword starts again from the top, while a load-more request continues.
 * initData also gives the empty view its picture and message when the layout provides them.
 */
package com.galvovex.font.ui.search.fragment;

import event.SearchEvents;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import search.SearchResultPresenter;
import search.SearchResultPresenterBase;

import butterknife.InjectView;
import butterknife.Optional;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.search.adapter.SearchResultAdapterItem;

import j2w.team.common.log.L;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

/***
 * 搜索结果
 */
@Presenter(SearchResultPresenter.class)
public class SearchResultFragment extends BasePullListFragment<SearchResultPresenterBase> implements SearchResultView {


    /**
     * Shared by every load and replaced by SearchIdEvent, so later load-more calls page through
     * the new keyword.
     */
    String searchKeyword;
    //搜索结果为空
    @InjectView(R.id.iv_empty)
    @Optional
    ImageView iv_empty;
    @InjectView(R.id.tv_empty)
    @Optional
    TextView tv_empty;

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    public void onLoad() {
        loadData(true);
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new SearchResultAdapterItem();
    }

    public static SearchResultFragment newInstance(Bundle bundle) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        if(iv_empty!=null){
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
        }
        if(tv_empty!=null){
            tv_empty.setText(getString(R.string.fragment_search_no_result));
        }
        //获取关键字，加载数据
        searchKeyword = getArguments().getString("bundle_key_search_model");
        loadData(false);
    }

    @Override
    public void onActionBar() {
        setActivityTitle("", 16);
    }

    private void loadData(boolean isLoadMore){
        // A fresh load scrolls back to the first row and starts the layout's auto refresh before
        // asking the presenter; load-more leaves the list position untouched.
        if(!isLoadMore){
            getmListView().smoothScrollToPosition(0);
            getSwipeRefreshLayout().autoRefresh();
        }
        getPresenter().loadSearchResult(isLoadMore,searchKeyword);
    }

    @Override
    public int fragmentEmptyLayout() {
        return R.layout.fragment_empty_default;
    }


    //更换搜索id
    public void onEvent(SearchEvents.SearchIdEvent event) {
        searchKeyword = event.searchId;
        loadData(false);
    }

    //执行搜索
    public void onEvent(SearchEvents.SearchExecuteEvent event) {
        // Only logs and toasts the search string built by the filter panel; the result list is not
        // reloaded.
        L.i("执行搜索的id:" + event.params.searchMap.searchStr);
        J2WToast.show("执行搜索的id:" + event.params.searchMap.searchStr);
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }


}
