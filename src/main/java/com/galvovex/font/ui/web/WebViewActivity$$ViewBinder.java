/*
 * Wires WebViewActivity's title view and back button to the activity through ButterKnife's finder.
 */
package com.galvovex.font.ui.web;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class WebViewActivity$$ViewBinder<T extends com.galvovex.font.ui.web.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the bound view must contain
    // android.R.id.title.
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onMenuItemClick'");
    // The debouncing listener drops rapid repeat clicks before they reach onMenuItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMenuItemClick(view);
      }
    });
  }

  /**
   * Only title is cleared; the back button keeps its click listener.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
