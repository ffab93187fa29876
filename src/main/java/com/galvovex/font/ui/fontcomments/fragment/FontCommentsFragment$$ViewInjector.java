/*
 * Fills the fragment's empty-state icon and text fields. Both lookups are optional, so a layout
 * missing either view leaves that field null instead of failing, and reset nulls both again.
 */
package com.galvovex.font.ui.fontcomments.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class FontCommentsFragment$$ViewInjector<T extends FontCommentsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.iv_empty, null);
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findOptionalView(source, R.id.tv_empty, null);
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void reset(T target) {
    target.iv_empty = null;
    target.tv_empty = null;
  }
}
