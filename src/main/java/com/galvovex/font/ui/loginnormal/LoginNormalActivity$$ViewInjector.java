/*
 * Binds LoginNormalActivity's action-bar views through ButterKnife. inject looks up each required
 * view in source and stores title and tv_right on the target. It also gives tv_right and the back
 * layout debouncing click listeners that both call onItemViewClick, and reset clears the two
 * fields.
 */
package com.galvovex.font.ui.loginnormal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LoginNormalActivity$$ViewInjector<T extends LoginNormalActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onItemViewClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // view still holds tv_right here, so its listener must be set before view is reassigned below.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onItemViewClick(p0);
        }
      }
    );
    // The back layout has no field, only a listener, so reset does not touch it.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onItemViewClick(p0);
        }
      }
    );
  }

  @Override public void reset(T target) {
    target.title = null;
    target.tv_right = null;
  }
}
