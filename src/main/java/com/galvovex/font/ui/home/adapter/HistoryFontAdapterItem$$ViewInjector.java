/*
 * Binds the views of HistoryFontAdapterItem from a layout source. inject looks up each required
 * view by resource id, casts it into the matching target field, and attaches click listeners to
 * the two clickable containers. reset sets the five view fields back to null. inject must run
 * before the item touches any of those fields.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class HistoryFontAdapterItem$$ViewInjector<T extends com.galvovex.font.ui.home.adapter.HistoryFontAdapterItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the description string in its message, when the id is absent. A
    // layout lacking any of these ids therefore breaks injection instead of leaving a null field.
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
    // ll_content and lll_main only receive listeners and are never stored in fields, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_content, "method 'onItemViewClick'");
    view.setOnClickListener(
      new ChangePhoneSendClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.lll_main, "method 'onItemViewClick'");
    view.setOnClickListener(
      new ChangePhoneSubmitClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    target.iv_font = null;
    target.iv_bottom_arrow = null;
    target.rpb_download = null;
    target.tv_size = null;
    target.tv_state = null;
  }
}
