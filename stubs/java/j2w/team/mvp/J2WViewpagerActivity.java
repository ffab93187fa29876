// Stand-in for the J2W framework (not served by any registry): activity with a tab strip (R.id.j2w_tabs) over a ViewPager
// (R.id.j2w_pager), both in its layout (default j2w_viewpager); pages come from initModelPagers() or later from
// initViewPager(ModelPager[], offScreenPageLimit).
package j2w.team.mvp;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import j2w.team.R;
import j2w.team.mvp.adapter.J2WVPCustomPagerAdapter;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WIPresenter;

public abstract class J2WViewpagerActivity<T extends J2WIPresenter> extends J2WActivity<T>
        implements J2WIViewViewpagerActivity, J2WVPCustomPagerAdapter.TabHost {

    protected J2WTabStrip tabs;
    protected ViewPager pager;
    private PagerAdapter pagerAdapter;

    @Override
    public int layoutId() {
        return R.layout.j2w_viewpager;
    }

    @Override
    void onViewsReady() {
        tabs = (J2WTabStrip) findViewById(R.id.j2w_tabs);
        pager = (ViewPager) findViewById(R.id.j2w_pager);
        tabs.setStyle(getTabsIndicatorColor(), getTabsTitleColor(), getTabsSelectedTitleColor(), getTabsTitleSize(), getTabMargins());
        pagerAdapter = getPagerAdapter();
        pager.setAdapter(pagerAdapter);
        ModelPager[] pagers = initModelPagers();
        if (pagers != null) {
            initViewPager(pagers, pagers.length);
        }
    }

    public PagerAdapter getPagerAdapter() {
        return new J2WVPCustomPagerAdapter(initTag(), getSupportFragmentManager(), tabs, pager, this);
    }

    public String initTag() {
        return getClass().getSimpleName();
    }

    /** The pages; null when they come later through initViewPager. */
    public ModelPager[] initModelPagers() {
        return null;
    }

    @Override
    public void initViewPager(ModelPager[] modelPagers, int offScreenPageLimit) {
        pager.setOffscreenPageLimit(Math.max(1, offScreenPageLimit));
        if (pagerAdapter instanceof J2WVPCustomPagerAdapter) {
            ((J2WVPCustomPagerAdapter) pagerAdapter).setData(modelPagers);
        }
    }

    @Override
    public void setIndex(int index, boolean smoothScroll) {
        pager.setCurrentItem(index, smoothScroll);
    }

    /** Tab layout; 0: plain title tabs. */
    @Override
    public int getViewPagerItemLayout() {
        return 0;
    }

    @Override
    public void initTab(View root, ModelPager model) {
    }

    @Override
    public void onExtraPageSelected(View newSelectedView, View oldSelectedView, int position, int state) {
    }

    @Override
    public void onExtraPageScrolled(View currentSelectedView, View newSelectedView, float positionOffset, int positionOffsetPixels) {
    }

    public int getTabsIndicatorColor() {
        return 0xFF3F51B5;
    }

    public int getTabsTitleColor() {
        return 0;
    }

    public int getTabsSelectedTitleColor() {
        return 0;
    }

    public int getTabsTitleSize() {
        return 0;
    }

    public int getTabMargins() {
        return 0;
    }
}
