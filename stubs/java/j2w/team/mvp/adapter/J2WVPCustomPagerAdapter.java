// Stand-in for the J2W framework (not served by any registry): pager adapter of J2W view pagers: shows the ModelPager fragments, builds
// a tab per page (the host's getViewPagerItemLayout() filled by its initTab, or a title tab) and tells the host
// of page scrolls and selections with the tab views involved.
package j2w.team.mvp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import j2w.team.mvp.J2WTabStrip;
import j2w.team.mvp.model.ModelPager;

public class J2WVPCustomPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    /** The view pager activity / fragment the adapter works for. */
    public interface TabHost {
        int getViewPagerItemLayout();

        void initTab(View root, ModelPager model);

        void onExtraPageSelected(View newSelectedView, View oldSelectedView, int position, int state);

        void onExtraPageScrolled(View currentSelectedView, View newSelectedView, float positionOffset, int positionOffsetPixels);
    }

    private final String tag;
    private final J2WTabStrip tabs;
    private final ViewPager pager;
    private final TabHost host;
    private ModelPager[] pagers = new ModelPager[0];
    private int selected;
    private int scrollState;

    public J2WVPCustomPagerAdapter(String tag, FragmentManager fm, J2WTabStrip tabs, ViewPager pager, TabHost host) {
        super(fm);
        this.tag = tag;
        this.tabs = tabs;
        this.pager = pager;
        this.host = host;
        pager.addOnPageChangeListener(this);
    }

    /** Shows these pages and their tabs. */
    public void setData(ModelPager[] modelPagers) {
        pagers = modelPagers != null ? modelPagers : new ModelPager[0];
        notifyDataSetChanged();
        tabs.removeAllTabs();
        LayoutInflater inflater = LayoutInflater.from(tabs.getContext());
        for (int i = 0; i < pagers.length; i++) {
            final int position = i;
            View tab = host.getViewPagerItemLayout() != 0
                    ? inflater.inflate(host.getViewPagerItemLayout(), tabs, false)
                    : tabs.newTextTab(pagers[i].title);
            host.initTab(tab, pagers[i]);
            tabs.addTab(tab, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }
        selected = pager.getCurrentItem();
        tabs.select(selected);
    }

    @Override
    public Fragment getItem(int position) {
        return pagers[position].fragment;
    }

    @Override
    public int getCount() {
        return pagers.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagers[position].title;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.scrolled(position, positionOffset);
        host.onExtraPageScrolled(tabs.getTab(position), tabs.getTab(position + 1),
                positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        View old = tabs.getTab(selected);
        selected = position;
        tabs.select(position);
        host.onExtraPageSelected(tabs.getTab(position), old, position, scrollState);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
