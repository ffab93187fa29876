// Stand-in for the J2W framework (not served by any registry): RecyclerView fragment with pull-to-refresh (PtrFrameLayout
// R.id.j2w_ptr around the list; default layout j2w_pull_recycler) calling onRefresh(), and a LoadingFooter as
// last row: reaching it in the Normal state sets it Loading and calls onLoad(). setData/addData end the
// refresh; loadingClose() also turns a footer still Loading into NetWorkError.
package j2w.team.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import j2w.team.R;
import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.common.widget.ptrLib.PtrFrameLayout;
import j2w.team.common.widget.ptrLib.PtrUIHandler;
import j2w.team.mvp.presenter.J2WIPresenter;

import java.util.List;

public abstract class J2WPullRecyclerViewFragment<T extends J2WIPresenter> extends J2WRecyclerViewFragment<T>
        implements J2WIViewPullRecyclerViewFragment, J2WPullPaging.Host {

    protected LoadingFooter loadingFooter;
    private final J2WPullPaging paging = new J2WPullPaging(this);

    @Override
    int defaultLayout() {
        return R.layout.j2w_pull_recycler;
    }

    @Override
    View createFooter(View content) {
        loadingFooter = paging.newFooter(content.getContext());
        return loadingFooter;
    }

    @Override
    void initRecycler(View content) {
        paging.attach(content);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager && lm.getItemCount() > 0
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    paging.footerReached();
                }
            }
        });
    }

    /** The pull header; a View is shown as the header. */
    public PtrUIHandler getPtrUIHandlerView() {
        return null;
    }

    public PtrFrameLayout getmPtrFrameLayout() {
        return paging.frame;
    }

    /** Pulled down: reload the first page. */
    public void onRefresh() {
    }

    /** The footer was reached: load the next page. */
    public void onLoad() {
    }

    public void loadingMoreData() {
        loadingFooter.setState(LoadingFooter.State.Loading);
        onLoad();
    }

    @Override
    public void setLoading(LoadingFooter.State state) {
        paging.setLoading(state);
    }

    @Override
    public void setData(List data) {
        super.setData(data);
        paging.refreshComplete();
    }

    @Override
    public void addData(List data) {
        if (adapter == null) return;
        adapter.addData(data);
        showContent();
        paging.refreshComplete();
    }

    @Override
    public void loadingClose() {
        super.loadingClose();
        paging.loadingClose();
    }

    /** No more load-more at the footer (until openPullLoading). */
    public void closePullLoading() {
        paging.pullLoading = false;
    }

    public void openPullLoading() {
        paging.pullLoading = true;
    }

    /** No pull-to-refresh (until openPullRefreshing). */
    public void closePullRefreshing() {
        paging.frame.setEnabled(false);
    }

    public void openPullRefreshing() {
        paging.frame.setEnabled(true);
    }
}
