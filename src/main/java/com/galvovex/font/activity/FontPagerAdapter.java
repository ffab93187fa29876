/*
 * Hands the activity's already-built preview views to a ViewPager. Each view is added to the
 * container when the pager shows its page and removed when the pager drops it, so a view sits in
 * the container only while its page is held. The list is read from the activity on every call.
 */
package com.galvovex.font.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The detail page's preview pages, in the order of FontDetailActivity.pageViews.
 */
class FontPagerAdapter extends PagerAdapter {

    private final FontDetailActivity activity;

    FontPagerAdapter(FontDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // While pageViews is still null this reports zero pages, so nothing is shown rather than
        // the call failing.
        return activity.pageViews == null ? 0 : activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
