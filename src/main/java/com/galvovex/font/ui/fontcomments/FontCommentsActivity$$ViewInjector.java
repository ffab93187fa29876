/*
 * Binds FontCommentsActivity's views: it looks up the title TextView into tv_title and routes
 * clicks on the back area to onItemViewClick, while reset clears tv_title again.
 */
package com.galvovex.font.ui.fontcomments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class FontCommentsActivity$$ViewInjector<T extends FontCommentsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, android.R.id.title, "field 'tv_title'");
    // Required lookup, so a layout without layout_title_back fails here instead of leaving the
    // back area without a click listener.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onItemViewClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_title = null;
  }
}
