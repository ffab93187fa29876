/*
 * Wires a ThemeDetailActivity to its action bar views. bind finds the title text view by the
 * platform title id and stores it in tv_title, then routes clicks on the back area to onItemClick
 * through a debouncing listener. unbind clears only the field, so the click listener stays on its
 * view.
 */
package com.galvovex.font.ui.themedetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class ThemeDetailActivity$$ViewBinder<T extends ThemeDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, android.R.id.title, "field 'tv_title'");
    // findRequiredView fails when the id is absent, so the action bar layout must contain both
    // ids.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
  }
}
