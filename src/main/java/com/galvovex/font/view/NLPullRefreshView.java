package com.galvovex.font.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galvovex.font.ui.common.widget.refreshHeader.RefreshHeaderView;

import j2w.team.common.widget.ptrLib.PtrFrameLayout;
import j2w.team.common.widget.ptrLib.PtrHandler;

/**
 * Pull-to-refresh frame around a tab's list, with the program's spinner header; finishRefresh closes
 * the header again.
 */
public class NLPullRefreshView extends PtrFrameLayout {

    public NLPullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RefreshHeaderView header = new RefreshHeaderView(context);
        setHeaderView(header);
        header.setPtrFrameLayout(this);
    }

    public void setRefreshListener(final PullRefreshListener listener) {
        setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.scheduleRefresh();
            }
        });
    }

    public void setOnRefreshListener(PullRefreshListener listener) {
        setRefreshListener(listener);
    }

    public void finishRefresh() {
        refreshComplete();
    }
}
