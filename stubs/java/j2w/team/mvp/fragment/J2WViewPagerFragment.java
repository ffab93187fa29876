// Stand-in for the J2W framework (not served by any registry): fragment with a tab strip (field tabs, R.id.j2w_tabs) over a ViewPager
// (R.id.j2w_pager), both in its layout (default j2w_viewpager); initData shows initModelPagers() when not null,
// else pages come later through initViewPager(ModelPager[], offScreenPageLimit).
package j2w.team.mvp.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import j2w.team.R;
import j2w.team.mvp.J2WTabStrip;
import j2w.team.mvp.adapter.J2WVPCustomPagerAdapter;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WIPresenter;

public abstract class J2WViewPagerFragment<T extends J2WIPresenter> extends J2WFragment<T>
        implements J2WIViewViewpagerFragment, J2WVPCustomPagerAdapter.TabHost {

    protected J2WTabStrip tabs;
    protected ViewPager pager;
    private J2WVPCustomPagerAdapter pagerAdapter;

    @Override
    void createContent(LayoutInflater inflater, ViewGroup host) {
        View content = inflater.inflate(layoutId() != 0 ? layoutId() : R.layout.j2w_viewpager, host, false);
        host.addView(content);
        tabs = (J2WTabStrip) content.findViewById(R.id.j2w_tabs);
        pager = (ViewPager) content.findViewById(R.id.j2w_pager);
        tabs.setStyle(getTabsIndicatorColor(), getTabsTitleColor(), getTabsSelectedTitleColor(), getTabsTitleSize(), getTabMargins());
        pagerAdapter = new J2WVPCustomPagerAdapter(getClass().getSimpleName(), getChildFragmentManager(), tabs, pager, this);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData(android.os.Bundle savedInstanceState) {
        ModelPager[] pagers = initModelPagers();
        if (pagers != null) {
            initViewPager(pagers, pagers.length);
        }
    }

    /** The pages; null when they come later through initViewPager. */
    public abstract ModelPager[] initModelPagers();

    @Override
    public void initViewPager(ModelPager[] modelPagers, int offScreenPageLimit) {
        pager.setOffscreenPageLimit(Math.max(1, offScreenPageLimit));
        pagerAdapter.setData(modelPagers);
    }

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
