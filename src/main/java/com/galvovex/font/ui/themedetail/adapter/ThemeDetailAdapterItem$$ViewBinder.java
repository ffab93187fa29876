/*
 * Connects a ThemeDetailAdapterItem to one list row. bind looks up the two font preview images and
 * the two tag images, then attaches a debouncing click listener to both the right and the left
 * cells. Each listener calls onItemViewClick, which tells the cells apart by view id.
 */
package com.galvovex.font.ui.themedetail.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class ThemeDetailAdapterItem$$ViewBinder<T extends ThemeDetailAdapterItem> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_tag, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left_tag, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.iv_right_tag, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right_tag, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.iv_left_ictag, "field 'tag_left'");
    target.tag_left = finder.castView(view, R.id.iv_left_ictag, "field 'tag_left'");
    view = finder.findRequiredView(source, R.id.iv_right_ictag, "field 'tag_right'");
    target.tag_right = finder.castView(view, R.id.iv_right_ictag, "field 'tag_right'");
    // Both cells share one handler. A missing view with either id makes bind fail rather than
    // leave a field null.
    view = finder.findRequiredView(source, R.id.fl_right, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_left, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four image fields are cleared; the listeners set in bind stay attached to their
    // views and keep a reference to the target.
    target.iv_left = null;
    target.iv_right = null;
    target.tag_left = null;
    target.tag_right = null;
  }
}
