/*
 * Binds one comment row's views: the tv_font_comemnt view goes into tv_font_comment, and clicks on
 * ll_content call onItemViewClick. reset clears only the text field, since the click target is not
 * stored in a field.
 */
package com.galvovex.font.ui.fontcomments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class FontCommentsAdapterItem$$ViewInjector<T extends FontCommentsAdapterItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_font_comemnt, "field 'tv_font_comment'");
    target.tv_font_comment = finder.castView(view, R.id.tv_font_comemnt, "field 'tv_font_comment'");
    // The listener closes over target, so each click reaches the row item this injection was run
    // for.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'onItemViewClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onItemViewClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.tv_font_comment = null;
  }
}
