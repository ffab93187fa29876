/*
 * Binds the history-font row's five views to the target's fields and sends clicks on two
 * containers to onItemViewClick, looking each view up in the given source through a ButterKnife
 * Finder. bind must run before the item reads any view field. unbind clears those fields again.
 */
package com.galvovex.font.ui.font.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class HistoryFontAdapterItem$$ViewBinder<T extends HistoryFontAdapterItem> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message built from this description string if the layout lacks
    // the id, so each view listed here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    view = finder.findRequiredView(source, R.id.iv_bottom_arrow, "field 'iv_bottom_arrow'");
    target.iv_bottom_arrow = finder.castView(view, R.id.iv_bottom_arrow, "field 'iv_bottom_arrow'");
    view = finder.findRequiredView(source, R.id.rpb_download, "field 'rpb_download'");
    target.rpb_download = finder.castView(view, R.id.rpb_download, "field 'rpb_download'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.ll_content, "method 'onItemViewClick'");
    // A debouncing listener drops a tap that lands while an earlier tap is still being handled, so
    // a quick double tap reaches onItemViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    // Both containers share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.lll_main, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on ll_content and lll_main and still
    // refer to the target.
    target.iv_font = null;
    target.iv_bottom_arrow = null;
    target.rpb_download = null;
    target.tv_size = null;
    target.tv_state = null;
  }
}
