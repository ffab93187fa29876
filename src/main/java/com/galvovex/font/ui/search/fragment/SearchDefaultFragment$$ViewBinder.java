/*
 * Connects a SearchDefaultFragment to its layout. bind fills the empty-state image and text, the
 * FlowLayout that holds history chips, and a click handler on the clean-history icon. unbind
 * clears the three view fields.
 */
package com.galvovex.font.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

import org.apmem.tools.layouts.FlowLayout;

public class SearchDefaultFragment$$ViewBinder<T extends SearchDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_empty and tv_empty are looked up as optional, so they stay null when the layout lacks
    // them. fl_container and iv_clean_history are required, so a missing one makes binding fail.
    view = finder.findOptionalView(source, R.id.iv_empty, null);
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findOptionalView(source, R.id.tv_empty, null);
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container, "field 'fl_container'");
    // The clean-history icon is not kept as a field; only its debounced click handler is set, and
    // it calls onItemClick.
    view = finder.findRequiredView(source, R.id.iv_clean_history, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * The clean-history listener is not removed here; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.iv_empty = null;
    target.tv_empty = null;
    target.fl_container = null;
  }
}
