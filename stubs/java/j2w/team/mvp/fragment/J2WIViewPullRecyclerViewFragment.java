// Stand-in for the J2W framework (not served by any registry): view interface of the pull-to-refresh RecyclerView fragment.
package j2w.team.mvp.fragment;

import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;

import java.util.List;

public interface J2WIViewPullRecyclerViewFragment extends J2WIViewRecyclerViewFragment {

    void addData(List data);

    void setLoading(LoadingFooter.State state);
}
