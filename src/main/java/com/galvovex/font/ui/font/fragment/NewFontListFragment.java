/*
 * Pull-to-refresh list of the newest fonts, driven by NewFontListPresenter. On init it first shows
 * cached data, then requests fresh data. A pull-down refresh sends false and load-more sends true,
 * so that flag tells the presenter which kind of fetch it is. Every row is built by
 * NewFontRecyclerAdapterItem under a single view type.
 */
package com.galvovex.font.ui.font.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvovex.font.ui.common.fragment.BasePullRecyclerViewFragment;
import com.galvovex.font.ui.font.adapter.NewFontRecyclerAdapterItem;
import com.galvovex.font.ui.font.presenter.INewFontListPresenter;
import com.galvovex.font.ui.font.presenter.NewFontListPresenter;

import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.Presenter;

/**
 * 名称: NewFontListFragment <br/>
 * 说明：最新字库列表 <br/>
 */
@Presenter(NewFontListPresenter.class)
public class NewFontListFragment extends BasePullRecyclerViewFragment<INewFontListPresenter> implements ISeriesFontListFragment{


    @Override
    public void onRefresh() {
        // A fresh request (false), as opposed to the paging request sent from onLoad.
        getPresenter().requestNewProductData(false);
    }

    @Override
    public void onLoad() {
        getPresenter().requestNewProductData(true);
    }

    public static NewFontListFragment getInstance() {
        return new NewFontListFragment();
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        // The cached data is drawn before the network request, so the list has content while the
        // request is in flight.
        getPresenter().updateUiByCacheData();
        getPresenter().requestNewProductData(false);
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new NewFontRecyclerAdapterItem(inflater, parent);
    }

    @Override
    public boolean isAddDelayedData() {
        return true;
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        // All rows report view type 0, matching the one adapter item that getRecycleAdapterItem
        // builds.
        return 0;
    }
}
