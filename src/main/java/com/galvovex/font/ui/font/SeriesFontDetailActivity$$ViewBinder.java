/*
 * Binds the series font detail screen's views by id onto the activity's fields and routes clicks
 * from five views to its onItemClick through debouncing listeners. Those five are the title icon,
 * the transparent overlay, the back layout, the reset button and the OK button. bind must run
 * after the activity's layout is in place, since every lookup uses findRequiredView and a missing
 * id makes binding fail. unbind clears the seven stored field references.
 */
package com.galvovex.font.ui.font;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SeriesFontDetailActivity$$ViewBinder<T extends com.galvovex.font.ui.font.SeriesFontDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header is looked up by the platform id android.R.id.title, not an app resource id.
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    // This view is both a stored field and a click source, so the description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.title_share, "field 'title_select' and method 'onItemClick'");
    target.title_select = finder.castView(view, R.id.title_share, "field 'title_select'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sdl_layout, "field 'sdl_layout'");
    target.sdl_layout = finder.castView(view, R.id.sdl_layout, "field 'sdl_layout'");
    view = finder.findRequiredView(source, R.id.ll_filter_main, "field 'll_filter_main'");
    target.ll_filter_main = finder.castView(view, R.id.ll_filter_main, "field 'll_filter_main'");
    view = finder.findRequiredView(source, R.id.ll_actionbar, "field 'll_actionbar'");
    target.ll_actionbar = finder.castView(view, R.id.ll_actionbar, "field 'll_actionbar'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    // view_bg and view_transparent are plain View fields, so no cast is needed.
    target.view_bg = view;
    view = finder.findRequiredView(source, R.id.view_transparent, "field 'view_transparent' and method 'onItemClick'");
    target.view_transparent = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    // Back, reset and OK are only click sources and are never stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tv_header = null;
    target.title_select = null;
    target.sdl_layout = null;
    target.ll_filter_main = null;
    target.ll_actionbar = null;
    target.view_bg = null;
    target.view_transparent = null;
  }
}
