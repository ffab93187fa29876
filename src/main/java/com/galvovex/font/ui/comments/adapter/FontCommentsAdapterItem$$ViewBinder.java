/*
 * Binds one comment row: the view with id tv_font_comemnt goes into tv_font_comment, and clicks on
 * ll_content call onItemViewClick.
 */
package com.galvovex.font.ui.comments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class FontCommentsAdapterItem$$ViewBinder<T extends com.galvovex.font.ui.comments.adapter.FontCommentsAdapterItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes binding fail with the field description.
    view = finder.findRequiredView(source, R.id.tv_font_comemnt, "field 'tv_font_comment'");
    target.tv_font_comment = (TextView) finder.castView(view, R.id.tv_font_comemnt, "field 'tv_font_comment'");
    view = finder.findRequiredView(source, R.id.ll_content, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
  }

  /**
   * Clears the text field; the listener on ll_content is left in place.
   */
  @Override public void unbind(T target) {
    target.tv_font_comment = null;
  }
}
