/*
 * Base pull-to-refresh list fragment. It supplies a HumanRefreshHeader, built lazily, as the pull
 * handler, and makes the load-more footer retry loading after a network error.
 */
package com.galvovex.font.ui.common.fragment;

import android.view.View;

import com.galvovex.font.ui.common.widget.refreshHeader.HumanRefreshHeader;

import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.common.widget.ptrLib.PtrUIHandler;
import j2w.team.mvp.fragment.J2WPullListFragment;
import j2w.team.mvp.presenter.J2WIPresenter;

public abstract class BasePullListFragment<T extends J2WIPresenter> extends J2WPullListFragment<T>
        implements IBasePullListFragment {

    /**
     * Created on the first getPtrUIHandlerView call and reused afterwards, so each fragment has
     * one header padded 20 pixels top and bottom.
     */
    private HumanRefreshHeader refreshHeader;

    @Override
    public PtrUIHandler getPtrUIHandlerView() {
        if (refreshHeader == null) {
            refreshHeader = new HumanRefreshHeader(getContext());
            refreshHeader.setPadding(0, 20, 0, 20);
            refreshHeader.setPtrFrameLayout(getSwipeRefreshLayout());
        }
        return refreshHeader;
    }

    @Override
    protected void initListView(View contentView) {
        // The superclass builds the list and footer first; if loadingFooter is still null, no
        // click handling is added.
        super.initListView(contentView);
        if (loadingFooter == null) {
            return;
        }
        loadingFooter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (loadingFooter == null) {
                    return;
                }
                if (view != null && view == loadingFooter) {
                    // Only the NetWorkError state starts another loadingMoreData; clicks in any
                    // other footer state are ignored.
                    if (loadingFooter.getState() == LoadingFooter.State.NetWorkError) {
                        loadingMoreData();
                    }
                }
            }
        });
    }

}
