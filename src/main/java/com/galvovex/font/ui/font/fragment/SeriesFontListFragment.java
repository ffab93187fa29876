/*
 * Pull-to-refresh list of font series, driven by SeriesFontListPresenter. On init it shows cached
 * data first and then requests fresh data. Refresh passes false and load-more passes true to the
 * same presenter call. Every row is a SeriesFontRecyclerAdapterItem with view type 0.
 */
package com.galvovex.font.ui.font.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvovex.font.ui.common.fragment.BasePullRecyclerViewFragment;
import com.galvovex.font.ui.font.adapter.SeriesFontRecyclerAdapterItem;
import com.galvovex.font.ui.font.presenter.ISeriesFontListPresenter;
import com.galvovex.font.ui.font.presenter.SeriesFontListPresenter;

import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.Presenter;

/**
 * 名称: SeriesFontListFragment <br/>
 * 说明：字系列表 <br/>
 */
@Presenter(SeriesFontListPresenter.class)
public class SeriesFontListFragment extends BasePullRecyclerViewFragment<ISeriesFontListPresenter> implements ISeriesFontListFragment {


    @Override
    public void onRefresh() {
        // A fresh request (false), as opposed to the paging request sent from onLoad.
        getPresenter().requestSeriesFontData(false);
    }

    @Override
    public void onLoad() {
        getPresenter().requestSeriesFontData(true);
    }

    public static SeriesFontListFragment getInstance() {
        return new SeriesFontListFragment();
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        // Cached data is drawn before the network request, so the list is not empty while it
        // loads.
        getPresenter().updateUiByCacheData();
        getPresenter().requestSeriesFontData(false);
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SeriesFontRecyclerAdapterItem(inflater, parent);
    }

    @Override
    public boolean isAddDelayedData() {
        return true;
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        // A single view type, matching the one adapter item built in getRecycleAdapterItem.
        return 0;
    }
}
