/*
 * Binds ThemeDetailFragment's header views: the auto-scrolling banner pager, its page indicator,
 * and the web view that shows the theme introduction. All three are required, so the header layout
 * must contain each id. unbind nulls the three fields, which is why the fragment null-checks the
 * web view in onDestroy and onPause.
 */
package com.galvovex.font.ui.themedetail.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class ThemeDetailFragment$$ViewBinder<T extends ThemeDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asvp_themedetailheader, "field 'asvp_head_banner'");
    target.asvp_head_banner = finder.castView(view, R.id.asvp_themedetailheader, "field 'asvp_head_banner'");
    view = finder.findRequiredView(source, R.id.icpi_themedetailheader_indicator, "field 'icpi_head_indicator'");
    target.icpi_head_indicator = finder.castView(view, R.id.icpi_themedetailheader_indicator, "field 'icpi_head_indicator'");
    view = finder.findRequiredView(source, R.id.webview_themedetailheader_info, "field 'web_head_info'");
    target.web_head_info = finder.castView(view, R.id.webview_themedetailheader_info, "field 'web_head_info'");
  }

  @Override
  public void unbind(T target) {
    target.asvp_head_banner = null;
    target.icpi_head_indicator = null;
    target.web_head_info = null;
  }
}
