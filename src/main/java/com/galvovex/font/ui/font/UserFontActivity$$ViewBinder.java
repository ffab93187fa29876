/*
 * Binds the user font screen's title text view from the platform id android.R.id.title, and sends
 * back-layout clicks, debounced, to onItemViewClick. The back layout is only a click source and is
 * not stored, so unbind clears only the title field.
 */
package com.galvovex.font.ui.font;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class UserFontActivity$$ViewBinder<T extends com.galvovex.font.ui.font.UserFontActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemViewClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
