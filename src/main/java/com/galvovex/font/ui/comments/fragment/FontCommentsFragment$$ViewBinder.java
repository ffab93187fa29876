/*
 * Looks up the optional empty-state image and text views and stores them in the fragment; unbind
 * clears both.
 */
package com.galvovex.font.ui.comments.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class FontCommentsFragment$$ViewBinder<T extends com.galvovex.font.ui.comments.fragment.FontCommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView gives null when the layout lacks the view, and the cast keeps that null, so
    // both fields may stay null.
    view = finder.findOptionalView(source, R.id.iv_empty, null);
    target.iv_empty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
    view = finder.findOptionalView(source, R.id.tv_empty, null);
    target.tv_empty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
  }

  @Override public void unbind(T target) {
    target.iv_empty = null;
    target.tv_empty = null;
  }
}
