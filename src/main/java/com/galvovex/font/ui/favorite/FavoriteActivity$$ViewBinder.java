/*
 * Looks up the title and right-hand text views of a FavoriteActivity inside its source and assigns
 * them to the activity's fields. Clicks on the right text and on the back layout both go to
 * onItemViewClick. unbind clears the two fields again.
 */
package com.galvovex.font.ui.favorite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onItemViewClick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    // The back layout is not stored in a field; it only gets a listener. Both listeners call the
    // same onItemViewClick, which tells the sources apart by view id.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tv_right = null;
  }
}
