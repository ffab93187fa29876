/*
 * Binds the new-font row's image, header and content container to the target's fields and sends
 * clicks on the container to onItemViewClick, using a ButterKnife Finder. unbind clears all three
 * fields.
 */
package com.galvovex.font.ui.font.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class NewFontRecyclerAdapterItem$$ViewBinder<T extends NewFontRecyclerAdapterItem> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    // lll_content is both stored and made clickable from one lookup, and the debouncing listener
    // drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.lll_content, "field 'lll_content' and method 'onItemViewClick'");
    target.lll_content = finder.castView(view, R.id.lll_content, "field 'lll_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sriv_header, "field 'sriv_header'");
    target.sriv_header = finder.castView(view, R.id.sriv_header, "field 'sriv_header'");
  }

  @Override
  public void unbind(T target) {
    target.iv_font = null;
    target.lll_content = null;
    target.sriv_header = null;
  }
}
