/*
 * Binds the optional tv_empty view of a LocalFontFragment, leaving it null when the layout lacks
 * it, and clears it on unbind.
 */
package com.galvovex.font.ui.font.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LocalFontFragment$$ViewBinder<T extends LocalFontFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_empty, null);
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void unbind(T target) {
    target.tv_empty = null;
  }
}
