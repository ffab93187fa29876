// Stand-in for the J2W framework (not served by any registry): fragment with a ListView (R.id.j2w_list; default layout j2w_list),
// optional header/footer layouts, rows made by J2WAdapterItems; setData shows the content (empty layout for none).
package j2w.team.mvp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import j2w.team.R;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.adapter.J2WListAdapter;
import j2w.team.mvp.presenter.J2WIPresenter;

import java.util.List;

public abstract class J2WListFragment<T extends J2WIPresenter> extends J2WFragment<T>
        implements J2WIViewListFragment, J2WListAdapter.Host {

    protected ListView mListView;
    J2WListAdapter adapter;

    @Override
    void createContent(LayoutInflater inflater, ViewGroup host) {
        View content = inflater.inflate(layoutId() != 0 ? layoutId() : defaultLayout(), host, false);
        host.addView(content);
        initListView(content);
    }

    int defaultLayout() {
        return R.layout.j2w_list;
    }

    /** Finds the list in the content and gives it its header, footer and adapter. */
    protected void initListView(View contentView) {
        mListView = (ListView) contentView.findViewById(R.id.j2w_list);
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        if (getHeaderLayout() != 0) {
            mListView.addHeaderView(inflater.inflate(getHeaderLayout(), mListView, false));
        }
        if (getFooterLayout() != 0) {
            mListView.addFooterView(inflater.inflate(getFooterLayout(), mListView, false));
        }
        addFooters(mListView);
        adapter = new J2WListAdapter(this);
        mListView.setAdapter(adapter);
    }

    void addFooters(ListView listView) {
    }

    public ListView getmListView() {
        return mListView;
    }

    public int getHeaderLayout() {
        return 0;
    }

    public int getFooterLayout() {
        return 0;
    }

    public abstract J2WAdapterItem getJ2WAdapterItem();

    @Override
    public J2WAdapterItem getJ2WAdapterItem(int type) {
        return getJ2WAdapterItem();
    }

    @Override
    public int getJ2WViewTypeCount() {
        return 1;
    }

    @Override
    public int getJ2WViewType(int position) {
        return 0;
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

    /** Redraws the rows after their data changed in place. */
    public void updateAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public List getData() {
        return adapter == null ? null : adapter.getData();
    }
}
