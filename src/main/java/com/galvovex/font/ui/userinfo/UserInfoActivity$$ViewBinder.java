/*
 * Binds UserInfoActivity's header text view to android.R.id.title and sends clicks on the
 * title-back area to onItemViewClick through a debouncing listener. unbind clears only the header
 * field, because the back area has no field.
 */
package com.galvovex.font.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onItemViewClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_header = null;
  }
}
