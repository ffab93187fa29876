package com.galvovex.font.ui.fontcool.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of CompatViewPagerBannerView (view_banners); the banner view decides which touches
 * it keeps from its parent.
 */
public class CompatViewPagerBanner extends ViewPager {

    public CompatViewPagerBanner(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this (Context, AttributeSet) constructor, so view_banners cannot
     * inflate the class without it.
     */
    public CompatViewPagerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
