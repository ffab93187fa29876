/*
 * Lists the fonts that belong to one series. The current request lives in seriesModelReq. initData
 * builds it from the series id in the arguments unless a request is already set, then sends it.
 * requestSeriesData lets a caller swap in a new request, scrolls to the top and shows the refresh
 * indicator. Pull loading is closed and onLoad does nothing, so only full reloads happen.
 */
package com.galvovex.font.ui.font.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvovex.font.ui.common.fragment.BasePullRecyclerViewFragment;
import com.galvovex.font.ui.font.adapter.SeriesFontDetailRecyclerAdapterItem;
import com.galvovex.font.ui.font.model.FontConstants;
import com.galvovex.font.ui.font.model.ModelSeriesFontDetailReq;
import com.galvovex.font.ui.font.presenter.ISeriesFontDetailListPresenter;
import com.galvovex.font.ui.font.presenter.SeriesFontDetailListPresenter;

import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.Presenter;

@Presenter(SeriesFontDetailListPresenter.class)
public class SeriesFontDetailListFragment extends BasePullRecyclerViewFragment<ISeriesFontDetailListPresenter> implements ISeriesFontDetailListFragment {


    /**
     * The bundle should carry FontConstants.BUNDLE_KEY_SERIESID. With no arguments at all,
     * initData returns without sending any request.
     */
    public static SeriesFontDetailListFragment getInstance(Bundle arg) {
        SeriesFontDetailListFragment fragment = new SeriesFontDetailListFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    /**
     * Load-more is a no-op here, and initData also closes pull loading.
     */
    @Override
    public void onLoad() {

    }

    /**
     * Stays null until initData or requestSeriesData sets it. onRefresh re-sends whatever request
     * is held here.
     */
    private ModelSeriesFontDetailReq seriesModelReq;

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SeriesFontDetailRecyclerAdapterItem(inflater, parent);
    }


    @Override
    public void onRefresh() {
        getPresenter().requestSeriesDetailData(false, seriesModelReq);
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        // Pull-up loading is turned off, since this list is only reloaded whole.
        closePullLoading();

        // The request is built only when none exists. A request already given through
        // requestSeriesData is kept rather than replaced by the bare series id.
        if (seriesModelReq == null) {
            Bundle arg = getArguments();

            // Without arguments this returns before executeSearch, so seriesModelReq stays null
            // and nothing is requested.
            if (arg == null) return;

            String seriesid = arg.getString(FontConstants.BUNDLE_KEY_SERIESID);
            seriesModelReq = new ModelSeriesFontDetailReq();
            // Only the series id is set. The other filter fields keep their empty-string defaults.
            seriesModelReq.searchMap.seriesId = seriesid;
        }

        executeSearch(false);
    }

    /**
     * 执行搜索逻辑
     *
     * @param isShowLoading
     */
    private void executeSearch(boolean isShowLoading) {

        // Only caller-driven searches pass true. The list jumps back to the first row and the
        // refresh indicator is shown, so new results appear from the top.
        if (isShowLoading) {
            getRecyclerView().smoothScrollToPosition(0);
            getmPtrFrameLayout().autoRefresh();
        }

        // The first argument is always false here, whatever isShowLoading was.
        getPresenter().requestSeriesDetailData(false, seriesModelReq);

    }

    /**
     * Replaces the whole request, including the series id, and reloads with the loading indicator.
     */
    public void requestSeriesData(ModelSeriesFontDetailReq seriesModelReq) {
        this.seriesModelReq = seriesModelReq;
        executeSearch(true);
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        return 0;
    }
}
