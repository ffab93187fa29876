/*
 * Shows a font ranking in a pull-to-refresh RecyclerView that FontRankPresenter fills with data.
 * On startup it shows cached data first and then requests fresh data. Pull-down refresh and
 * load-more both call the same presenter request and differ only in the boolean flag. Every row is
 * built as a FontRankRecyclerAdapterItem.
 */
package com.galvovex.font.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galvovex.font.ui.common.fragment.BasePullRecyclerViewFragment;
import com.galvovex.font.ui.home.adapter.FontRankRecyclerAdapterItem;
import com.galvovex.font.ui.home.presenter.FontRankPresenter;
import com.galvovex.font.ui.home.presenter.IFontRankPresenter;

import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.Presenter;

@Presenter(value = FontRankPresenter.class)
public class FontRankFragment extends BasePullRecyclerViewFragment<IFontRankPresenter> implements IFontRankFragment {

    @Override
    public void onRefresh() {
        // Passing false marks a refresh; onLoad passes true to load more.
        getPresenter().requestFontRankData(false);
    }

    @Override
    public void onLoad() {
        getPresenter().requestFontRankData(true);
    }

    public static FontRankFragment getInstance() {
        return new FontRankFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Cached data is shown before the network request, so the list has content while the
        // request runs.
        getPresenter().updateUiByCacheData();
        getPresenter().requestFontRankData(false);
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        // There is only one view type, so every position maps to 0 and getRecycleAdapterItem never
        // needs to branch on viewType.
        return 0;
    }

    @Override
    public boolean isAddDelayedData() {
        return true;
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new FontRankRecyclerAdapterItem(inflater, parent);
    }
}
