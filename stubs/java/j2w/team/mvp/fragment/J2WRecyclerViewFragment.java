// Stand-in for the J2W framework (not served by any registry): fragment with a vertical RecyclerView (R.id.j2w_recycler; default
// layout j2w_recycler) whose rows are J2WRecycleViewAdapterItems; a row tap calls OnRecycleViewItemClick.
package j2w.team.mvp.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import j2w.team.R;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.adapter.J2WRecyclerAdapter;
import j2w.team.mvp.presenter.J2WIPresenter;

import java.util.List;

public abstract class J2WRecyclerViewFragment<T extends J2WIPresenter> extends J2WFragment<T>
        implements J2WIViewRecyclerViewFragment, J2WRecyclerAdapter.Host {

    private RecyclerView recyclerView;
    J2WRecyclerAdapter adapter;

    @Override
    void createContent(LayoutInflater inflater, ViewGroup host) {
        View content = inflater.inflate(layoutId() != 0 ? layoutId() : defaultLayout(), host, false);
        host.addView(content);
        recyclerView = (RecyclerView) content.findViewById(R.id.j2w_recycler);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(content.getContext()));
        }
        adapter = new J2WRecyclerAdapter(this, createFooter(content));
        recyclerView.setAdapter(adapter);
        initRecycler(content);
    }

    int defaultLayout() {
        return R.layout.j2w_recycler;
    }

    View createFooter(View content) {
        return null;
    }

    void initRecycler(View content) {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public abstract J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType);

    @Override
    public int getCurrentPositionViewType(int position) {
        return 0;
    }

    @Override
    public void OnRecycleViewItemClick(int position) {
    }

    /** Replaces the rows; shows the content, or the empty layout when there are none. */
    @Override
    public void setData(List data) {
        if (adapter == null) return;
        adapter.setData(data);
        if (data == null || data.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public List getData() {
        return adapter == null ? null : adapter.getData();
    }

    @Override
    public void delete(int position) {
        if (adapter != null) adapter.delete(position);
    }
}
