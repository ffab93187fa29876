/*
 * Connects a SearchSeriesFontFragment to its empty-state image and text. Both are looked up as
 * optional, so either field can stay null when the current layout lacks that view. unbind clears
 * them both.
 */
package com.galvovex.font.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class SearchSeriesFontFragment$$ViewBinder<T extends SearchSeriesFontFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // With a null failure message, findOptionalView returns null instead of failing, which is why
    // initData checks these fields.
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
