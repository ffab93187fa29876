/*
 * Binds a new-product row: it looks up the font image, the clickable content layout and the
 * rounded header image, and wires content clicks to onItemViewClick. reset nulls all three fields.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;

public class NewProductRecyclerAdapterItem$$ViewInjector<T extends NewProductRecyclerAdapterItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    // One lookup serves both the lll_content field and its click listener, so the view stored in
    // the field is the same one that receives the listener.
    view = finder.findRequiredView(source, R.id.lll_content, "field 'lll_content' and method 'onItemViewClick'");
    target.lll_content = finder.castView(view, R.id.lll_content, "field 'lll_content'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onItemViewClick(view);
        }
      });
    // Like the other two, this lookup is required, so the row layout must contain each of the
    // three ids.
    view = finder.findRequiredView(source, R.id.sriv_header, "field 'sriv_header'");
    target.sriv_header = finder.castView(view, R.id.sriv_header, "field 'sriv_header'");
  }

  @Override public void reset(T target) {
    target.iv_font = null;
    target.lll_content = null;
    target.sriv_header = null;
  }
}
