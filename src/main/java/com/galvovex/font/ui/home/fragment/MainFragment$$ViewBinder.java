/*
 * Connects MainFragment's banner pager and page indicator fields to their views in the inflated
 * layout, and clears both fields again on unbind.
 */
package com.galvovex.font.ui.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

import j2w.team.common.widget.infiniteviewpager.AutoScrollViewPager;
import j2w.team.common.widget.infiniteviewpager.CirclePageIndicator;

public class MainFragment$$ViewBinder<T extends com.galvovex.font.ui.home.fragment.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, so the header layout must
    // contain both views.
    view = finder.findRequiredView(source, R.id.asvp_banner, "field 'asvp_banner'");
    target.asvp_banner = (AutoScrollViewPager) finder.castView(view, R.id.asvp_banner, "field 'asvp_banner'");
    view = finder.findRequiredView(source, R.id.icpi_indicator, "field 'icpi_indicator'");
    target.icpi_indicator = (CirclePageIndicator) finder.castView(view, R.id.icpi_indicator, "field 'icpi_indicator'");
  }

  @Override public void unbind(T target) {
    // After unbind both fields are null, and MainFragment's startBanner and stopBanner check for
    // that.
    target.asvp_banner = null;
    target.icpi_indicator = null;
  }
}
