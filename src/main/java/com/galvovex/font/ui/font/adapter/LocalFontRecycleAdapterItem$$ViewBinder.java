/*
 * Binds the local-font row's four views to the target's fields and sends clicks from the delete
 * icon and the main container to onItemViewClick, using a ButterKnife Finder. unbind clears only
 * the four fields.
 */
package com.galvovex.font.ui.font.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class LocalFontRecycleAdapterItem$$ViewBinder<T extends LocalFontRecycleAdapterItem> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // iv_delete is stored as a field and also gets a click listener, both from the same view
    // lookup.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onItemViewClick'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    view = finder.findRequiredView(source, R.id.tv_font, "field 'tv_font'");
    target.tv_font = finder.castView(view, R.id.tv_font, "field 'tv_font'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    // ll_main is looked up only to attach the click handler and is never stored, so unbind does
    // not touch it.
    view = finder.findRequiredView(source, R.id.ll_main, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_delete = null;
    target.iv_font = null;
    target.tv_font = null;
    target.tv_size = null;
  }
}
