/*
 * Binds the splash screen's label. bind finds the required tv_name view in the source and casts it
 * into the target's field, and unbind sets the field back to null so the target no longer holds
 * the view.
 */
package com.galvovex.font.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class SplashActivity$$ViewBinder<T extends com.galvovex.font.ui.splash.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
  }
}
