/*
 * Connects FontCommentsActivity to its layout: stores the title TextView in tv_title and routes
 * clicks on the back layout to onItemViewClick.
 */
package com.galvovex.font.ui.comments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class FontCommentsActivity$$ViewBinder<T extends com.galvovex.font.ui.comments.FontCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the view is missing, so the layout must
    // contain android.R.id.title.
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, android.R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
