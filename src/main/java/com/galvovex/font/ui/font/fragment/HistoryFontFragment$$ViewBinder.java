/*
 * Binds the empty-state iv_empty and tv_empty of a HistoryFontFragment and nulls them on unbind.
 */
package com.galvovex.font.ui.font.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class HistoryFontFragment$$ViewBinder<T extends HistoryFontFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView yields null instead of failing when the layout lacks the id, so either
    // field may be null after binding.
    view = finder.findOptionalView(source, R.id.iv_empty, null);
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findOptionalView(source, R.id.tv_empty, null);
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void unbind(T target) {
    target.iv_empty = null;
    target.tv_empty = null;
  }
}
