/*
 * Connects a SearchSeriesFontAdapterItem to its inflated row view. bind finds the font image view
 * and the clickable content view, and sends taps on the content view to onItemViewClick. unbind
 * clears the image reference again.
 */
package com.galvovex.font.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SearchSeriesFontAdapterItem$$ViewBinder<T extends SearchSeriesFontAdapterItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    // lll_content is looked up as required, so a row layout without it makes findRequiredView
    // fail. DebouncingOnClickListener drops taps that come too quickly after one another before
    // calling onItemViewClick.
    view = finder.findRequiredView(source, R.id.lll_content, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
  }

  /**
   * Only iv_font is cleared; the listener stays on the content view itself.
   */
  @Override public void unbind(T target) {
    target.iv_font = null;
  }
}
