// Stand-in for the J2W framework (not served by any registry): one row of a J2W RecyclerView: the constructor inflates
// itemViewLayoutId() into a row view and ButterKnife-binds the item to it; onBindItemData fills it.
package j2w.team.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class J2WRecycleViewAdapterItem<T> {

    final View itemView;

    public J2WRecycleViewAdapterItem(LayoutInflater inflater, ViewGroup parent) {
        itemView = inflater.inflate(itemViewLayoutId(), parent, false);
        ButterKnife.bind(this, itemView);
    }

    protected abstract int itemViewLayoutId();

    /** n: the number of rows. */
    protected abstract void onBindItemData(T data, int position, int n);
}
