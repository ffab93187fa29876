// Stand-in for the J2W framework (not served by any registry): the pull-to-refresh frame (R.id.j2w_ptr) and the
// load-more footer that the pull list and pull recycler fragments share. A pull calls the host's onRefresh();
// reaching the footer in the Normal state, with data shown and no refresh running, calls loadingMoreData().
package j2w.team.mvp.fragment;

import android.content.Context;
import android.view.View;

import j2w.team.R;
import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.common.widget.ptrLib.PtrFrameLayout;
import j2w.team.common.widget.ptrLib.PtrHandler;
import j2w.team.common.widget.ptrLib.PtrUIHandler;

import java.util.List;

final class J2WPullPaging {

    interface Host {
        List getData();

        PtrUIHandler getPtrUIHandlerView();

        void onRefresh();

        void loadingMoreData();
    }

    private final Host host;
    LoadingFooter footer;
    PtrFrameLayout frame;
    boolean pullLoading = true;

    J2WPullPaging(Host host) {
        this.host = host;
    }

    LoadingFooter newFooter(Context context) {
        footer = new LoadingFooter(context);
        return footer;
    }

    void attach(View content) {
        frame = (PtrFrameLayout) content.findViewById(R.id.j2w_ptr);
        PtrUIHandler header = host.getPtrUIHandlerView();
        if (header instanceof View) {
            frame.setHeaderView((View) header);
        } else if (header != null) {
            frame.addPtrUIHandler(header);
        }
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                host.onRefresh();
            }
        });
    }

    void footerReached() {
        List data = host.getData();
        if (pullLoading && data != null && !data.isEmpty() && footer.getState() == LoadingFooter.State.Normal
                && !frame.isRefreshing()) {
            host.loadingMoreData();
        }
    }

    void setLoading(LoadingFooter.State state) {
        if (footer != null) footer.setState(state);
    }

    void refreshComplete() {
        if (frame != null) frame.refreshComplete();
    }

    /** Ends the refresh; a footer still Loading turns NetWorkError (tap to retry). */
    void loadingClose() {
        refreshComplete();
        if (footer != null && footer.getState() == LoadingFooter.State.Loading) {
            footer.setState(LoadingFooter.State.NetWorkError);
        }
    }
}
