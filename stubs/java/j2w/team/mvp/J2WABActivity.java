// Stand-in for the J2W framework (not served by any registry): activity with a custom action bar: actionBarLayoutID() is inflated into
// the host R.id.j2w_actionbar above the content (so its views are ButterKnife-bound with the activity's).
package j2w.team.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import j2w.team.mvp.presenter.J2WIPresenter;

public abstract class J2WABActivity<T extends J2WIPresenter> extends J2WActivity<T> implements J2WIViewABActivity {

    private ViewGroup actionBar;

    @Override
    void buildActionBar(LayoutInflater inflater, ViewGroup host) {
        actionBar = host;
        if (actionBarLayoutID() != 0) {
            inflater.inflate(actionBarLayoutID(), host, true);
            host.setVisibility(View.VISIBLE);
        }
    }

    /** Layout of the action bar; 0: none. */
    public int actionBarLayoutID() {
        return 0;
    }

    /** Fragments title the activity through this (setActivityTitle); writes android.R.id.title when there is one. */
    @Override
    public void setActionbarTitle(Object title, int tag) {
        View view = actionBar == null ? null : actionBar.findViewById(android.R.id.title);
        if (view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(title));
        }
    }
}
