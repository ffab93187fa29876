// Stand-in for the J2W framework (not served by any registry): view interface of the ListView fragment.
package j2w.team.mvp.fragment;

import java.util.List;

public interface J2WIViewListFragment extends J2WIViewFragment {

    void setData(List data);

    List getData();
}
