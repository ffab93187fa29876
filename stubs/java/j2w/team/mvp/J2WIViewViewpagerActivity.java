// Stand-in for the J2W framework (not served by any registry): view interface of the tabbed view pager activity.
package j2w.team.mvp;

import j2w.team.mvp.model.ModelPager;

public interface J2WIViewViewpagerActivity extends J2WIViewActivity {

    /** Shows the pages; offScreenPageLimit pages on each side are kept alive. */
    void initViewPager(ModelPager[] modelPagers, int offScreenPageLimit);

    void setIndex(int index, boolean smoothScroll);
}
