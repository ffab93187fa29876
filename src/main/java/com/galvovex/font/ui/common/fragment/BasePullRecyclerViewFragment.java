/*
 * Recycler-view version of the pull base fragment. getPtrUIHandlerView builds one
 * HumanRefreshHeader on its first call, pads it 20 pixels top and bottom, binds it to the frame
 * layout and reuses it afterwards.
 */
package com.galvovex.font.ui.common.fragment;

import com.galvovex.font.ui.common.widget.refreshHeader.HumanRefreshHeader;

import j2w.team.common.widget.ptrLib.PtrUIHandler;
import j2w.team.mvp.fragment.J2WPullRecyclerViewFragment;
import j2w.team.mvp.presenter.J2WIPresenter;

public abstract class BasePullRecyclerViewFragment<T extends J2WIPresenter> extends J2WPullRecyclerViewFragment<T>
        implements IBasePullRecyclerViewFragment {

    private HumanRefreshHeader humanRefreshHeader;

    @Override
    public PtrUIHandler getPtrUIHandlerView() {
        if (humanRefreshHeader == null) {
            humanRefreshHeader = new HumanRefreshHeader(getContext());
            humanRefreshHeader.setPadding(0, 20, 0, 20);
            humanRefreshHeader.setPtrFrameLayout(getmPtrFrameLayout());
        }
        return humanRefreshHeader;
    }
    
}
