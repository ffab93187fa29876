// Stand-in for the J2W framework (not served by any registry): view interface of the tabbed view pager fragment.
package j2w.team.mvp.fragment;

import j2w.team.mvp.model.ModelPager;

public interface J2WIViewViewpagerFragment extends J2WIViewFragment {

    void initViewPager(ModelPager[] modelPagers, int offScreenPageLimit);
}
