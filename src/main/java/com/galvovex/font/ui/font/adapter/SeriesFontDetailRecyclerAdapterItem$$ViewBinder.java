/*
 * Wires a SeriesFontDetailRecyclerAdapterItem to its inflated row: bind looks up iv_font,
 * lll_content and sriv_header in source and stores them on the target, hooking clicks on
 * lll_content to onItemViewClick, and unbind nulls the same three fields.
 */
package com.galvovex.font.ui.font.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SeriesFontDetailRecyclerAdapterItem$$ViewBinder<T extends SeriesFontDetailRecyclerAdapterItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    // findRequiredView fails with the given description when the id is missing, so the item's
    // layout must hold all three ids; the debouncing listener ignores rapid repeat clicks before
    // forwarding.
    view = finder.findRequiredView(source, R.id.lll_content, "field 'lll_content' and method 'onItemViewClick'");
    target.lll_content = finder.castView(view, R.id.lll_content, "field 'lll_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sriv_header, "field 'sriv_header'");
    target.sriv_header = finder.castView(view, R.id.sriv_header, "field 'sriv_header'");
  }

  @Override public void unbind(T target) {
    target.iv_font = null;
    target.lll_content = null;
    target.sriv_header = null;
  }
}
