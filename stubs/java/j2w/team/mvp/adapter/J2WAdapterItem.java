// Stand-in for the J2W framework (not served by any registry): one row of a J2W ListView: made once per row view (getItemLayout()
// inflated, then init(view)), then bindData for every position shown in that view.
package j2w.team.mvp.adapter;

import android.view.View;

public abstract class J2WAdapterItem<T> {

    public abstract int getItemLayout();

    public abstract void init(View view);

    /** n: the number of rows. */
    public abstract void bindData(T data, int position, int n);
}
