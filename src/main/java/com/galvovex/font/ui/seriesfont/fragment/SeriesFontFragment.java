/*
 * Pull-to-refresh list screen of series fonts whose data comes from the presenter named in
 * @Presenter. initData and onRefresh call loadData(false), and onLoad calls loadData(true). Every
 * row is built as a SeriesFontRecyclerAdapterItem.
 */
package com.galvovex.font.ui.seriesfont.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import bh.SeriesFontPresenter;
import bh.SeriesFontPresenterBase;

import com.galvovex.font.ui.common.fragment.BasePullRecyclerViewFragment;
import com.galvovex.font.ui.seriesfont.adapter.SeriesFontRecyclerAdapterItem;

import j2w.team.common.log.L;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.Presenter;

@Presenter(SeriesFontPresenter.class)
public class SeriesFontFragment extends BasePullRecyclerViewFragment<SeriesFontPresenterBase> implements SeriesFontView {
    @Override
    public void onRefresh() {
        getPresenter().loadData(false);
    }

    @Override
    public void onLoad() {
        getPresenter().loadData(true);
    }

    public static SeriesFontFragment newInstance(){
        return  new SeriesFontFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base initialization runs before the first load is requested.
        super.initData(savedInstanceState);
        L.e("requestSeriesFontData");
        getPresenter().loadData(false);
    }

    /**
     * Always 0, so every row shares one view type and getRecycleAdapterItem ignores viewType.
     */
    @Override
    public int getCurrentPositionViewType(int position) {
        return 0;
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SeriesFontRecyclerAdapterItem(inflater,parent);
    }
}
