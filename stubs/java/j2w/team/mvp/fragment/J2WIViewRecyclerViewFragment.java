// Stand-in for the J2W framework (not served by any registry): view interface of the RecyclerView fragment.
package j2w.team.mvp.fragment;

import java.util.List;

public interface J2WIViewRecyclerViewFragment extends J2WIViewFragment {

    void setData(List data);

    List getData();

    void delete(int position);
}
