// Stand-in for the J2W framework (not served by any registry): ListView fragment with pull-to-refresh (PtrFrameLayout R.id.j2w_ptr
// around the list; default layout j2w_pull_list) calling onRefresh(), and a LoadingFooter as last footer:
// reaching it in the Normal state sets it Loading and calls onLoad(). setData/addData end the refresh;
// loadingClose() also turns a footer still Loading into NetWorkError (tap to retry via loadingMoreData()).
package j2w.team.mvp.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import j2w.team.R;
import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.common.widget.ptrLib.PtrFrameLayout;
import j2w.team.common.widget.ptrLib.PtrUIHandler;
import j2w.team.mvp.presenter.J2WIPresenter;

import java.util.List;

public abstract class J2WPullListFragment<T extends J2WIPresenter> extends J2WListFragment<T> implements J2WIViewPullListFragment,
        J2WPullPaging.Host {

    protected LoadingFooter loadingFooter;
    private final J2WPullPaging paging = new J2WPullPaging(this);

    @Override
    int defaultLayout() {
        return R.layout.j2w_pull_list;
    }

    @Override
    void addFooters(ListView listView) {
        loadingFooter = paging.newFooter(listView.getContext());
        listView.addFooterView(loadingFooter);
    }

    @Override
    protected void initListView(View contentView) {
        super.initListView(contentView);
        paging.attach(contentView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    paging.footerReached();
                }
            }
        });
    }

    /** The pull header; a View is shown as the header. */
    public PtrUIHandler getPtrUIHandlerView() {
        return null;
    }

    public PtrFrameLayout getSwipeRefreshLayout() {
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
